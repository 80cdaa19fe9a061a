package app.pay;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the stand-in server's pay state (platform.PayEndpoints) shared with the server
 * that the test run started, so that a test sees and sets what that server keeps.
 */
public class SharedServerRunner extends RobolectricTestRunner {
    public SharedServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("platform.PayEndpoints").build();
    }
}
