/*
 * Turns drawing calls into World calls: rectangles become boxes, circles become objects, vertices
 * move the camera and curves become lines. Coordinates are given on a fixed design grid and
 * multiplied by unit sizes read from Tuning at construction. drawFrame picks what to draw: -1
 * gives the start screen, values above 83 give a built-in level screen, and every other value goes
 * to the subclass's drawLevel.
 */
package com.talmezo.bouncynuts.bubble;

public abstract class LevelDrawer
{
  double screenHeight;
  double unitMargin;
  double unitSize;
  double unitHeight;
  double unitWidth;
  double screenWidth;
  World renderer;

  public LevelDrawer(World renderer)
  {
    this.renderer = renderer;
    screenWidth = World.screenWidth();
    screenHeight = World.screenHeight();
    // unitWidth scales x values, while unitHeight, unitSize and unitMargin all hold the same
    // Tuning.screenHeightScale value and scale y values and radii.
    unitWidth = Tuning.screenWidthPerDegree();
    unitHeight = Tuning.screenHeightScale();
    unitSize = Tuning.screenHeightScale();
    unitMargin = unitSize;
  }

  private void drawStartScreen()
  {
    // Each screen first covers the whole screen with an id 0 rectangle, then places the camera,
    // then adds shapes.
    drawRect(0, 0, screenWidth, screenHeight, 0);

    drawVertex(180 * unitWidth, unitHeight * (100 - 60));

    drawCircle(1000 * unitWidth, unitHeight * 70, unitMargin * (40 - 10), 0);
  }

  private void drawLevelScreen()
  {
    drawRect(0, 0, screenWidth, screenHeight, 0);

    drawVertex(156 * unitWidth, unitHeight * 36);

    // Rectangles are given as (left, top, right, bottom) in grid units, and every rectangle after
    // the background here uses id 1.
    drawRect(45 * unitWidth, 391 * unitHeight, 58 * unitWidth, 464 * unitHeight, 1);
    drawRect(0 * unitWidth, 514 * unitHeight, 360 * unitWidth, 580 * unitHeight, 1);
    drawRect(59 * unitWidth, 457 * unitHeight, 102 * unitWidth, 469 * unitHeight, 1);

    drawRect(155 * unitWidth, 394 * unitHeight, 163 * unitWidth, 468 * unitHeight, 1);

    drawRect(0 * unitWidth, 187 * unitHeight, 360 * unitWidth, 244 * unitHeight, 1);
    drawRect(76 * unitWidth, 424 * unitHeight, 86 * unitWidth, 456 * unitHeight, 1);

    drawRect(103 * unitWidth, 391 * unitHeight, 115 * unitWidth, 463 * unitHeight, 1);
    drawRect(131 * unitWidth, 391 * unitHeight, 141 * unitWidth, 469 * unitHeight, 1);
    drawRect(163 * unitWidth, 391 * unitHeight, 200 * unitWidth, 398 * unitHeight, 1);
    drawRect(195 * unitWidth, 398 * unitHeight, 204 * unitWidth, 469 * unitHeight, 1);
    drawRect(229 * unitWidth, 391 * unitHeight, 244 * unitWidth, 448 * unitHeight, 1);

    drawRect(39 * unitWidth, 275 * unitHeight, 44 * unitWidth, 308 * unitHeight, 1);
    drawRect(39 * unitWidth, 308 * unitHeight, 81 * unitWidth, 314 * unitHeight, 1);
    drawRect(76 * unitWidth, 274 * unitHeight, 81 * unitWidth, 308 * unitHeight, 1);
    drawRect(57 * unitWidth, 314 * unitHeight, 64 * unitWidth, 346 * unitHeight, 1);
    drawRect(162 * unitWidth, 275 * unitHeight, 169 * unitWidth, 343 * unitHeight, 1);
    drawRect(165 * unitWidth, 343 * unitHeight, 202 * unitWidth, 348 * unitHeight, 1);
    drawRect(202 * unitWidth, 274 * unitHeight, 207 * unitWidth, 345 * unitHeight, 1);
    drawRect(141 * unitWidth, 276 * unitHeight, 145 * unitWidth, 346 * unitHeight, 1);
    drawRect(99 * unitWidth, 274 * unitHeight, 140 * unitWidth, 278 * unitHeight, 1);
    drawRect(95 * unitWidth, 276 * unitHeight, 99 * unitWidth, 346 * unitHeight, 1);
    drawRect(99 * unitWidth, 343 * unitHeight, 140 * unitWidth, 348 * unitHeight, 1);
    // Circle ids pass straight to addObject: this screen adds one id 1 circle, then one id 0
    // circle with a radius of 30 units.
    drawCircle(236.5 * unitWidth, 465.5 * unitHeight, 12.5 * unitSize, 1);

    drawCircle(312 * unitWidth, 364 * unitHeight, 30 * unitMargin, 0);
  }

  final void drawVertex(double x, double y)
  {
    // Only the camera moves; nothing is added to the scene.
    renderer.moveCamera((float) x, (float) y);
  }

  final void drawCurve(double p0x, double p0y, double p1x, double p1y, double p2x, double p2y, double p3x, double p3y, double thickness)
  {
    // The eight coordinates are four points passed in order, with thickness last, all narrowed
    // from double to float.
    renderer.addLine((float) p0x, (float) p0y, (float) p1x, (float) p1y, (float) p2x, (float) p2y, (float) p3x, (float) p3y,
        (float) thickness);
  }

  final void drawRect(double l, double t, double r, double b, int i)
  {
    renderer.addBox((float) l, (float) t, (float) r, (float) b, i);
  }

  final void drawCircle(double x, double y, double radius, int id)
  {
    renderer.addObject((float) x, (float) y, (float) radius, id);
  }

  /**
   * Implemented by subclasses for frames 0 to 83 and for any frame below -1.
   */
  protected abstract void drawLevel(int i);

  public final void drawFrame(int frame)
  {
    // Example: drawFrame(84) draws the built-in level screen rather than calling drawLevel(84).
    if (frame == -1)
    {
      drawStartScreen();
    }
    else if (frame > 83)
    {
      drawLevelScreen();
    }
    else
    {
      drawLevel(frame);
    }
  }
}
