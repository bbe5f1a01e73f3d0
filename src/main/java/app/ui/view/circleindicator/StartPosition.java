package app.ui.view.circleindicator;

/**
 * Where a circular progress starts, in degrees clockwise from 3 o'clock.
 */
public enum StartPosition {
    RIGHT(0), BOTTOM(90), LEFT(180), TOP(270);

    public final int value;

    StartPosition(int value) {
        this.value = value;
    }
}
