package core;

/**
 * The one value of a call that has nothing to return.
 */
public final class UnitValue {
    public static final UnitValue VALUE = new UnitValue();

    private UnitValue() {
    }
}
