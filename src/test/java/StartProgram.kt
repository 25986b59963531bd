import app.start.Launcher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program: `mvn -B test -Dtest=StartProgram` (-Dstart.png=FILE picks the picture file).
 * Runs the launcher activity until the program waits for the user, prints the screen, draws it to a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        val launcher = Launcher()
        launcher.start()
        println("screens: ${launcher.shown.joinToString(" -> ")}")
        println("shows: ${launcher.screen()}")
        val png = launcher.png(File(System.getProperty("start.png", "target/start-screen.png")))
        println("picture: ${png.absolutePath}")
    }
}
