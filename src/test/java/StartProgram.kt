import app.start.Launcher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program: `mvn -B test -Dtest=StartProgram` (-Dstart.png=FILE picks the picture file).
 * Runs the launcher activity until the program waits for the user (on a first run, taps through the
 * language, start and action pages and the upgrade offer to the home grid), prints the screen, draws it to a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class StartProgram {
    @Test
    fun start() {
        val launcher = Launcher()
        launcher.start()
        // A first run waits on the language, start and action pages and the upgrade offer: the user's tap on each.
        repeat(8) { if (!launcher.screen().endsWith("HomeFragment")) launcher.userStep() }
        println("screens: ${launcher.shown.joinToString(" -> ")}")
        println("shows: ${launcher.screen()}")
        val png = launcher.png(File(System.getProperty("start.png", "target/start-screen.png")))
        println("picture: ${png.absolutePath}")
    }
}
