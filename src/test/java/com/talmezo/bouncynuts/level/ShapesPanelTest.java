package com.talmezo.bouncynuts.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;

import org.junit.Test;

import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameRun;
import com.talmezo.bouncynuts.LevelType;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.widget.Button;

public class ShapesPanelTest extends GameRun {

	/**
	 * Button keeps text private, so it is read through reflection; renaming that field breaks
	 * these checks at run time.
	 */
	static String text(Button button) throws Exception {
		Field field = Button.class.getDeclaredField("text");
		field.setAccessible(true);
		return (String) field.get(button);
	}

	@Test
	public void thePanelShowsTheStarsAndShapesAndExplainsTheOpenOnes() throws Exception {
		steps("wait 2.5");
		// 21 stars: the bubble is open, the checkpoint and drop are not. The unlock's toast takes
		// the first tap.
		for (int i = 1; i <= 7; i++)
			Game.settings.updateRecord(i, 0);
		steps("tap 240 400; tap 240 560; wait 0.5; tap 432 28; wait 0.5");
		WorldSelectScreen worlds = (WorldSelectScreen) screen();
		RequirementsScreen panel = (RequirementsScreen) worlds.child;
		assertEquals(Game.screenHeight, panel.slideOffset, 0);
		assertEquals("Stars collected:21", panel.collectedLabel.text);
		assertNull(panel.lineShape.icon);
		assertNull(panel.bubbleShape.icon);
		assertEquals(Sprite.LOCKGRAPHIC, panel.checkpointShape.icon);
		assertEquals("Stars needed:60", text(panel.checkpointShape));
		assertEquals(Sprite.LOCKGRAPHIC, panel.dropShape.icon);
		assertEquals("Stars needed:110", text(panel.dropShape));

		// A locked shape explains nothing; an open one shows its message until a tap.
		steps("tap 240 440");
		assertNull(panel.child);
		steps("tap 240 170");
		assertEquals("Line", ((MessageScreen) panel.child).title);
		steps("tap 240 400");
		assertNull(panel.child);

		// A tap at the bottom slides the panel away.
		steps("tap 240 780; wait 0.5");
		assertNull(worlds.child);

		// The bubble's message counts the bubbles and offers the tutorial, level -1.
		steps("tap 432 28; wait 0.5; tap 240 300; wait 0.1");
		MessageScreen message = (MessageScreen) ((RequirementsScreen) worlds.child).child;
		assertEquals(LevelType.Bubble, message.type);
		// One bubble at 21 stars and the next at 30, so the exact text depends on the records set
		// above.
		assertEquals("Draw a circle to make a soap bubble.\nIt catches the ball and carries it up.\n"
				+ "You can draw 1 bubbles in a level.\nCollect 30 stars for one more.", message.message);
		steps("tap 240 650");
		// The tutorial's button replaces the world select with a game screen.
		assertEquals(-1, ((GameScreen) screen()).getLevelIndex());
	}
}
