/*
 * A callback that closes a MessageScreen by calling openChild(null) on its parent, so owner.parent
 * must already be set.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

final class CloseMessageListener implements Callback {
	final MessageScreen owner;
	CloseMessageListener(MessageScreen owner) { this.owner = owner; }
	public final void run() { 
		owner.parent.openChild(null); 
	}						
}
