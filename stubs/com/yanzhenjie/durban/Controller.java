/*
 * Stand-in for com.yanzhenjie.durban.Controller (Durban library), written from the app's calls:
 * which controls the crop screen offers (newBuilder(), its setters, then build()).
 */
package com.yanzhenjie.durban;

/**
 * Records five switches for the crop screen's control bar, its rotate and scale buttons and their
 * titles. All of them start on until a setter turns one off, and build copies them into a
 * Controller that cannot be changed afterwards.
 */
public class Controller {

    private final boolean enable;
    private final boolean rotation;
    private final boolean rotationTitle;
    private final boolean scale;
    private final boolean scaleTitle;

    private Controller(Builder builder) {
        enable = builder.enable;
        rotation = builder.rotation;
        rotationTitle = builder.rotationTitle;
        scale = builder.scale;
        scaleTitle = builder.scaleTitle;
    }

    /** Starts a controller with every control on. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private boolean enable = true;
        private boolean rotation = true;
        private boolean rotationTitle = true;
        private boolean scale = true;
        private boolean scaleTitle = true;

        private Builder() {
        }

        /** Whether the control bar can be used at all. */
        public Builder enable(boolean enable) {
            this.enable = enable;
            return this;
        }

        /** Whether the rotate buttons show. */
        public Builder rotation(boolean rotation) {
            this.rotation = rotation;
            return this;
        }

        /** Whether the rotate buttons have titles. */
        public Builder rotationTitle(boolean rotationTitle) {
            this.rotationTitle = rotationTitle;
            return this;
        }

        /** Whether the scale buttons show. */
        public Builder scale(boolean scale) {
            this.scale = scale;
            return this;
        }

        /** Whether the scale buttons have titles. */
        public Builder scaleTitle(boolean scaleTitle) {
            this.scaleTitle = scaleTitle;
            return this;
        }

        /** Builds the controller. */
        public Controller build() {
            return new Controller(this);
        }
    }
}
