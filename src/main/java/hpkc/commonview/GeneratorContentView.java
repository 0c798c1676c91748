/*
 * Base for per-generator editors, keeping the last generator refreshed.
 */
package hpkc.commonview;

import hpkc.common.Generator;

public class GeneratorContentView extends GenModBaseContentView {

	protected Generator	fGenerator;

	/**
	 * GeneratorView sizes both this view and itself from this value, whatever the current bounds
	 * are.
	 */
	public int getHeight() {
		return 120;
	}

	public void refreshContent(Generator g) {
		fGenerator = g;
	}

}
