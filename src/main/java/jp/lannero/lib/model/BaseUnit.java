package jp.lannero.lib.model;

import jp.lannero.lib.override.CoffeeActivity;

/**
 * Base of every unit that CoffeeActivity registers; each lifecycle call does nothing unless a unit overrides it.
 */
public class BaseUnit {
	
	/**
	 * Set once by the constructor. Subclasses reach the activity through it.
	 */
	protected CoffeeActivity baseActivity = null;
	
	public BaseUnit(final CoffeeActivity activity) {
		
		baseActivity = activity;
	}
	
	public void start() {
	}
	
	public void stop() {
	}
	
	public void pause() {
	}
	
	public void resume() {
	}
	
	public void destroy() {
	}
	
	public void show() {
	}
	
	public void hide() {
	}
}
