/*
 * Turns touch events into Capsule strokes and feeds each stroke's points to a BubbleCreator, which
 * may claim the stroke when it ends. Strokes it does not claim are kept, moved to a fading list
 * after 20 seconds, and dropped 2 seconds after that. Popped markers and pads are dropped 2
 * seconds after popping. update drives this pruning, and each pass removes at most one item, so a
 * backlog drains over several calls.
 */
package com.talmezo.bouncynuts.bubble;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;

public final class TouchTracker
{
  ArrayList fadingStrokes;
  Capsule currentStroke;
  public ArrayList markers;
  ArrayList strokes;
  public ArrayList pads;
  public final float scale;
  Vector2 tempPoint = new Vector2();
  public BubbleCreator gestureDetector;

  public TouchTracker(float zoom, World renderer)
  {
    scale = zoom;
    currentStroke = null;
    gestureDetector = new BubbleCreator(this, renderer);
    strokes = new ArrayList();
    fadingStrokes = new ArrayList();
    markers = new ArrayList();
    pads = new ArrayList();
  }

  private void pruneMarkers()
  {
    long millis = System.currentTimeMillis();
    int markerCount = markers.size();
    for (int i = 0; i < markerCount; i++)
    {
      SoapBubble marker = (SoapBubble) markers.get(i);
      // Returns after the first removal, because the loop bound was fixed beforehand; the pads are
      // then skipped until a later call removes no marker.
      if (marker.popped && millis - marker.poppedTime > 2000)
      {
        markers.remove(marker);
        return;
      }
    }

    int padCount = pads.size();
    for (int i = 0; i < padCount; i++)
    {
      Bubble pad = (Bubble) pads.get(i);
      if (pad.popped && millis - pad.poppedAt > 2000)
      {
        pads.remove(pad);
        break;
      }
    }
  }

  private void pruneStrokes()
  {
    long millis = System.currentTimeMillis();
    int count = strokes.size();
    for (int i = 0; i < count; i++)
    {
      Capsule capsule = (Capsule) strokes.get(i);
      long age = millis - capsule.createdAt;
      // Only the first stroke older than 20000 ms is retired per call.
      if (age > 20000)
      {
        retireStroke(capsule);
        break;
      }
    }
  }

  public final ArrayList getStrokes()
  {
    return strokes;
  }

  public final void onTouch(Vector2 point, TouchAction action)
  {
    boolean touchDown = action == TouchAction.EButtonDown;
    boolean touchUp = action == TouchAction.EButtonUp;
    boolean touchDrag = action == TouchAction.EDrag;
    if (touchDown)
    {
      // A press always starts a new stroke, replacing any unfinished one, and starts a stroke in
      // the detector.
      currentStroke = new Capsule(scale);
      currentStroke.moveTo(point);
      gestureDetector.startStroke(point);
    }

    if (currentStroke != null)
    {
      if (touchUp)
      {
        // When finishStroke returns true, the stroke is discarded rather than stored.
        if (gestureDetector.finishStroke())
        {
          currentStroke = null;
        }
        else
        {
          currentStroke.moveEndB(point);
          currentStroke.createdAt = System.currentTimeMillis();
          strokes.add(currentStroke);
          currentStroke = null;
        }
      }

      // Drags and releases without an earlier press are ignored because currentStroke is null.
      if (touchDrag && currentStroke != null)
      {
        currentStroke.moveEndB(point);
        gestureDetector.addStrokePoint(point);
      }
    }
  }

  final void retireStroke(Capsule stroke)
  {
    // Stamping lastHitAt here starts the 2 second fade that update measures.
    stroke.lastHitAt = System.currentTimeMillis();
    fadingStrokes.add(stroke);
    strokes.remove(stroke);
  }

  public final ArrayList getFadingStrokes()
  {
    return fadingStrokes;
  }

  public final Capsule getCurrentStroke()
  {
    return currentStroke;
  }

  public final Vector2 getCurrentPosition()
  {
    // Returns the shared tempPoint, so the next call overwrites the position; returns null when no
    // stroke is in progress.
    Vector2 currentPosition = null;
    if (currentStroke != null)
    {
      tempPoint.x = currentStroke.endB.x;
      tempPoint.y = currentStroke.endB.y;
      currentPosition = tempPoint;
    }

    return currentPosition;
  }

  /**
   * The stroke in progress is kept.
   */
  final void clear()
  {
    strokes.clear();
    fadingStrokes.clear();
    markers.clear();
    pads.clear();
  }

  final void update()
  {
    pruneStrokes();

    long millis = System.currentTimeMillis();
    int count = fadingStrokes.size();
    for (int i = 0; i < count; i++)
    {
      Capsule stroke = (Capsule) fadingStrokes.get(i);
      long age = millis - stroke.lastHitAt;
      if (age > 2000)
      {
        fadingStrokes.remove(stroke);
        // Returning here also skips pruneMarkers for this call.
        return;
      }
    }
    pruneMarkers();

  }

  public final int countActiveMarkers()
  {
    // Counts every marker that has not yet popped.
    int count = markers.size();
    int markerCount = markers.size();
    for (int i = 0; i < markerCount; i++)
    {
      SoapBubble marker = (SoapBubble) markers.get(i);
      if (marker.popped)
      {
        count--;
      }
    }
    return count;
  }
}
