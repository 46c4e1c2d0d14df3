/*
 * Groups the product detail screen's event types as static nested classes; the outer class holds
 * no state of its own.
 */
package com.braberel.activity.business.product.sku.event;

/**
 * Events of the product detail screen.
 */
public class ProductEvent {

    /**
     * Posted by the video page when its controller bar shows or hides, so the detail page moves
     * its toggle above the bar.
     */
    public static class SetToggleLayoutParamsEvent {
        /**
         * True while the video controller bar is shown. It is fixed at construction because there
         * is no setter.
         */
        private boolean controllerViewVisible;

        public SetToggleLayoutParamsEvent(boolean controllerViewVisible) {
            this.controllerViewVisible = controllerViewVisible;
        }

        public boolean isControllerViewVisible() {
            return controllerViewVisible;
        }
    }
}
