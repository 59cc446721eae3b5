package welsara;

public class ClassSpec
extends SpecBase {
    public ClassSpec(int callKey, Class type, String name, String description, int callType) {
        super(callKey, defaultValue, type, name, description, callType);
    }

    public ClassSpec(int callKey, Object defaultValue, Class type, String name, String description, int callType) {
        super(callKey, defaultValue, type, name, description, callType);
    }

}
