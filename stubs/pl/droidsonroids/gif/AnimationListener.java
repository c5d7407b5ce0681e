// Stand-in for the GIF library's animation listener: told when a loop of the animation ends.
package pl.droidsonroids.gif;

public interface AnimationListener {
    /** loopNumber: the loop that just ended, counting from 0. */
    void onAnimationCompleted(int loopNumber);
}
