package unnamed;

/**
 * Event posted on the app's EventBus: an int code, an optional payload and an optional int
 * argument.
 */
public class EventMessage<T> {
    private final int code;
    private T data;
    private int arg;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public EventMessage(int code, T data, int arg) {
        this.code = code;
        this.data = data;
        this.arg = arg;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getArg() {
        return arg;
    }
}
