package standin;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.ForType;

/**
 * Stand-in for the device's EGL (there is none under Robolectric): libGDX's AndroidGraphics is
 * told that OpenGL ES 2.0 is there, and a created surface only sets up GL.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
  @RealObject AndroidGraphics realGraphics;

  /**
   * Always true here; libGDX itself checks EGL for OpenGL ES 2.0.
   */
  @Implementation
  protected boolean checkGL20() {
    return true;
  }

  @Implementation
  protected void onSurfaceCreated(GL10 gl, EGLConfig config) {
    reflector(AndroidGraphicsReflector.class, realGraphics).setupGL(gl);
  }

  @ForType(AndroidGraphics.class)
  interface AndroidGraphicsReflector {
    void setupGL(GL10 gl);
  }
}
