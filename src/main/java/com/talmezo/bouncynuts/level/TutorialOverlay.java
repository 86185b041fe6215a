/*
 * Draws the in-level tutorial chosen by level index and decides when it is dismissed. setLevel()
 * picks a TutorialType, loads and measures its message; draw() runs while the game screen has no
 * child and routes to the pointer, bubble or fade-message drawing; advance() reports whether a tap
 * dismisses it. setLevel, drawBubble and advance write the visible flag that the drawing methods
 * read.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.Sprite;

public final class TutorialOverlay {
	String pointerText;
	String message;
	BitmapFont.TextBounds pointerBounds;
	BitmapFont.TextBounds messageBounds;
	float pointerY;
	GameScreen screen;
	boolean visible = false;
	FontStyle pointerFont;
	FontStyle messageFont;
	float wrapWidth;
	TutorialType type;
	/**
	 * setLevel(-1) resets this to DrawBubble.
	 */
	TutorialStep bubbleStep = TutorialStep.DrawBubble;

	public TutorialOverlay(GameScreen screen) {
		this.screen = screen;
		type = TutorialType.None;
		wrapWidth = Game.screenWidth * 0.95f;
		messageFont = FontStyle.TUTORIAL;
	}

	private void drawBubble(SpriteBatch batch) {
		if (bubbleStep == TutorialStep.DrawBubble) {
			float height = Game.screenHeight * 0.3f;
			float width = Sprite.STROKEINFOBUBBLE.toWidth(height);
			float x = Game.screenWidth - width;
			float y = Game.screenHeight / 2.0f - height / 2;

			Sprite.STROKEINFOBUBBLE.draw(batch, x, y, width, height);
		}

		// While input markers are active, the first such frame moves DrawBubble to BubbleDrawn and
		// a later frame with a held bubble moves to Finish; each step swaps and remeasures the
		// message so centring holds.
		if (screen.gameState.input.countActiveMarkers() > 0) {
			if (bubbleStep == TutorialStep.DrawBubble) {
				bubbleStep = TutorialStep.BubbleDrawn;
				message = Game.translate("tutorialbubble2").replace("\\n", "\n");
				messageBounds = new BitmapFont.TextBounds(messageFont.font.getWrappedBounds(message, wrapWidth));
			} else if (screen.gameState.view.heldBubble != null && bubbleStep != TutorialStep.Finish) {
				bubbleStep = TutorialStep.Finish;
				message = Game.translate("tutorialbubble3").replace("\\n", "\n");
				messageBounds = new BitmapFont.TextBounds(messageFont.font.getWrappedBounds(message, wrapWidth));
			}
		}

		float y = Game.screenHeight * 0.95f;
		messageFont.font.drawWrapped(batch, message, Game.screenWidth / 2.0f - messageBounds.width / 2, y, wrapWidth);

		if (bubbleStep == TutorialStep.BubbleDrawn) {
			visible = false;
		} else {
			visible = true;
		}
	}

	private void drawFadeMessage(SpriteBatch batch) {
		if (visible) {
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			Sprite.FADEOUT.drawScreenScaled(batch, 0.0f, 0.0f, 1.0f, 1.0f);
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

			float y = Game.screenHeight * 0.80f;
			messageFont.font.drawWrapped(batch, message, Game.screenWidth / 2.0f - messageBounds.width / 2, y, wrapWidth);
		}
	}

	private void drawPointer(SpriteBatch batch) {
		if (visible) {
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			Sprite.FADEOUT.drawScreenScaled(batch, 0.0f, 0.0f, 1.0f, 1.0f);
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		
		// The goal's y is subtracted from the screen height; e.g. height 1000, goal y 300 and
		// pointer height 30 give pointerY 720.
		pointerY = Game.screenHeight - screen.gameState.getGoalPosition().y + pointerBounds.height / 1.5f;
		// The shared font is scaled to 70% and restored right after, so other text using it draws
		// at normal size.
		pointerFont.font.setScale(0.7f);
		pointerFont.draw(batch, pointerText, Game.screenWidth / 2.0f - pointerBounds.width / 2, pointerY);
		pointerFont.font.setScale(1.0f);
		
		if (visible) {
			float height = Game.screenHeight * 0.3f;
			float width = Sprite.STROKEINFO.toWidth(height);
			float x = Game.screenWidth - width;

			Sprite.STROKEINFO.draw(batch, x, 0.0f, width, height);
			
			// The message sits two and a half pointer heights below pointerY.
			float y = pointerY - pointerBounds.height - pointerBounds.height * 1.5f;
			
			messageFont.font.drawWrapped(batch, message, Game.screenWidth / 2.0f - messageBounds.width / 2, y, wrapWidth);
		}	
	}

	/**
	 * Levels 1, 3, 18 and 55 and index -1 map to tutorials; any other index clears it. Literal
	 * backslash-n sequences become line breaks. Only level 1 sets the pointer font, text and
	 * bounds that drawPointer() reads.
	 */
	public final void setLevel(int currentIndex) {

		if (currentIndex == 1) {
			type = TutorialType.StartLevel;
			
			pointerFont = FontStyle.NEWFONT_BIG;
			pointerText = Game.translate("goalpointer");
			pointerBounds = pointerFont.layoutText(pointerText);
			
			message = Game.translate("tutorial").replace("\\n", "\n");
		} else if (currentIndex == 18) {
			type = TutorialType.Blower;
			message = Game.translate("tutorialleafblower").replace("\\n", "\n");
		} else if (currentIndex == -1) {
			type = TutorialType.Bubble;
			bubbleStep = TutorialStep.DrawBubble;
			message = Game.translate("tutorialbubble").replace("\\n", "\n");
		} else if (currentIndex == 3) {
			type = TutorialType.LessLines;
			message = Game.translate("tutoriallesslines").replace("\\n", "\n");
		} else if (currentIndex == 55) {
			type = TutorialType.Mountains;
			message = Game.translate("tutorialmountains").replace("\\n", "\n");
		} else {
			type = TutorialType.None;
		}

		if (type != TutorialType.None) {
			visible = true;
			messageBounds = new BitmapFont.TextBounds(messageFont.font.getWrappedBounds(message, wrapWidth));
		} else {
			visible = false;
		}
	}

	public final void draw(SpriteBatch batch) {
		pointerY = 0.0f;

		if ((screen.child == null) && (type != TutorialType.None)) {
		    // This checks the game screen's level index, not type, so level 1 gets drawPointer()
		    // whenever a tutorial is set.
		    if (screen.levelIndex == 1) {
		      drawPointer(batch);
		    } else if (!(type == TutorialType.Blower) &&
		        !(type == TutorialType.LessLines) && 
		        !(type == TutorialType.Mountains)) {

		      // StartLevel on any other level draws nothing here.
		      if (type == TutorialType.Bubble) { 
		        drawBubble(batch);
		        }
			} else {
				drawFadeMessage(batch);
			}
		}
	}

	/**
	 * Returns true only when this call dismisses a Blower, Mountains, LessLines or still-visible
	 * StartLevel tutorial. The bubble tutorial ignores taps until Finish, then ends through the
	 * screen's endAction and still returns false.
	 */
	public final boolean advance() {
		boolean dismiss = false;
		
		if (type == TutorialType.Bubble) {
			if (bubbleStep == TutorialStep.DrawBubble || bubbleStep == TutorialStep.BubbleDrawn) {
			} else {
				type = TutorialType.None;
				visible = false;
				screen.endAction.run();				
			}
		} else if (type == TutorialType.Blower || type == TutorialType.Mountains || type == TutorialType.LessLines) {
			type = TutorialType.None;
			visible = false;

			dismiss = true;
		} else if (type == TutorialType.StartLevel) {
		    if (visible) {
			      visible = false;
			      
			      dismiss = true;
			}
		} else {    
			if (visible) {
			  visible = false;	
			}
		}
		
		
		return dismiss;
	}
}
