package standin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): runs MainActivity on the stand-in device and plays the touch script
 * given as the "script" system property.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void play() {
        Device device = Device.start();
        device.play(System.getProperty("script", "wait 2"));
        device.run(1);
    }
}
