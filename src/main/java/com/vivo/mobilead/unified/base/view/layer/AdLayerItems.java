package com.vivo.mobilead.unified.base.view.layer;

// The parts of a layer that the user touches.
public class AdLayerItems {
    // A touched part, with where on the screen it was touched.
    public static class Item {
        private final int x;
        private final int y;

        public Item(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
