// Stand-in for the Ezviz open SDK's CustomRect (the SDK is not served here): the rectangles the
// player's touch listener reports zoom changes with.
package com.videogo.widget;

/**
 * A zoomed rectangle. The app's zoom listener reads nothing from it, so it holds nothing.
 */
public class CustomRect {
}
