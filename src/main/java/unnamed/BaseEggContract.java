package unnamed;

/**
 * Base presenter contract. ImManager keys its message callbacks by the implementing class's
 * simple name.
 */
public interface BaseEggContract {
    void start();
}
