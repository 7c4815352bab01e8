/*
 * Tracks a timed transition: start sets its length and resets the clock, update adds elapsed time
 * and clamps at the end, and get returns the fraction done.
 */
package com.bramenix.game.core.gfx;

/**
 * Time Transition class allows slow transitions using time amount
 */
public class TimeTransition {

	private boolean finished = true;
	private boolean started = false;

	private float currentTime;
	private float transitionTime;

    public boolean isFinished()
    {
        return finished;
    }
    
	public float get() {
        // A zero length reports 1 instead of dividing by zero; start(2) then update(0.5) gives
        // 0.25.
        return transitionTime == 0 ? 1 : (currentTime / transitionTime);
	}

	public void start(float time) {
		this.transitionTime = time;
		this.currentTime = 0;
		finished = false;
		started = true;
	}

	public void stop() {
		started = false;
		// Leaves finished false, so isFinished stays false and update does nothing until start is
		// called again.
		finished = false;
	}

	public void update(float time) {
		if (started && !finished) {
			currentTime += time;

			if (currentTime >= transitionTime) {
				currentTime = transitionTime;
				finished = true;
			}
		}
	}
}
