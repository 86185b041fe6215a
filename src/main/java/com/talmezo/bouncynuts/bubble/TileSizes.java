/*
 * Maps an index from 1 to 83 to a fixed count between 0 and 4 through a switch. Any other index,
 * including 0 and negatives, gives 42. Every case assigns i before breaking, and no state is kept,
 * so each call is a plain lookup.
 */
package com.talmezo.bouncynuts.bubble;

public final class TileSizes
{
  public static int sizeOf(int tiles)
  {
    int i;
    switch (tiles)
    {
    // Example: sizeOf(3) returns 2 and sizeOf(4) returns 1.
    case 1:
      i = 1;
      break;
    case 2:
      i = 1;
      break;
    case 3:
      i = 2;
      break;
    case 4:
      i = 1;
      break;
    case 5:
      i = 1;
      break;
    case 6:
      i = 1;
      break;
    case 7:
      i = 1;
      break;
    case 8:
      i = 2;
      break;
    case 9:
      i = 2;
      break;
    case 10:
      i = 1;
      break;
    case 11:
      i = 1;
      break;
    case 12:
      i = 3;
      break;
    case 13:
      i = 1;
      break;
    case 14:
      i = 1;
      break;
    case 15:
      i = 1;
      break;
    case 16:
      i = 1;
      break;
    case 17:
      i = 1;
      break;
    case 18:
      i = 2;
      break;
    case 19:
      // Zero is a real result here, for 19, 21, 25, 29 and others, and is distinct from the 42
      // fallback.
      i = 0;
      break;
    case 20:
      i = 2;
      break;
    case 21:
      i = 0;
      break;
    case 22:
      i = 1;
      break;
    case 23:
      i = 1;
      break;
    case 24:
      i = 1;
      break;
    case 25:
      i = 0;
      break;
    case 26:
      i = 1;
      break;
    case 27:
      i = 1;
      break;
    case 28:
      i = 3;
      break;
    case 29:
      i = 0;
      break;
    case 30:
      i = 1;
      break;
    case 31:
      i = 1;
      break;
    case 32:
      i = 2;
      break;
    case 33:
      i = 1;
      break;
    case 34:
      i = 0;
      break;
    case 35:
      i = 0;
      break;
    case 36:
      i = 3;
      break;
    case 37:
      i = 1;
      break;
    case 38:
      i = 3;
      break;
    case 39:
      i = 1;
      break;
    case 40:
      i = 0;
      break;
    case 41:
      i = 0;
      break;
    case 42:
      i = 0;
      break;
    case 43:
      i = 1;
      break;
    case 44:
      i = 0;
      break;
    case 45:
      i = 2;
      break;
    case 46:
      i = 2;
      break;
    case 47:
      i = 1;
      break;
    case 48:
      i = 0;
      break;
    case 49:
      i = 1;
      break;
    case 50:
      i = 0;
      break;

    // Cases 51–52, 57–58, 68–70 and 74–78 share a body by falling through.
    case 51:
    case 52:
      i = 1;
      break;
    case 53:
      i = 3;
      break;
    case 54:
      i = 1;
      break;
    case 55:
      i = 0;
      break;
    case 56:
      i = 3;
      break;
    case 57:
    case 58:
      i = 1;
      break;
    case 59:
      i = 0;
      break;
    case 60:
      i = 1;
      break;
    case 61:
      i = 2;
      break;
    case 62:
      // 62 is the only index that returns 4.
      i = 4;
      break;
    case 63:
      i = 1;
      break;
    case 64:
      i = 2;
      break;
    case 65:
      i = 0;
      break;
    case 66:
      i = 0;
      break;
    case 67:
      i = 3;
      break;
    case 68:
    case 69:
    case 70:
      i = 1;
      break;
    case 71:
      i = 0;
      break;
    case 72:
      i = 1;
      break;
    case 73:
      i = 2;
      break;
    case 74:
    case 75:
    case 76:
    case 77:
    case 78:
      i = 1;
      break;
    case 79:
      // A value of 3 is returned for 12, 28, 36, 38, 53, 56, 67, 79, 80, 82 and 83.
      i = 3;
      break;
    case 80:
      i = 3;
      break;
    case 81:
      i = 1;
      break;
    case 82:
      i = 3;
      break;
    case 83:
      i = 3;
      break;

    // Fallback for anything outside 1 to 83; for example, sizeOf(84) and sizeOf(0) both return 42.
    default:
      i = 42;

    }
    return i;
  }
}
