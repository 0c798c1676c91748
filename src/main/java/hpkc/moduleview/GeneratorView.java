/*
 * A ModuleView whose module is read as a SoundGenerator and whose height is fixed at 30 instead of
 * coming from the pane.
 */
package hpkc.moduleview;

import hpkc.module.Module;
import hpkc.module.SoundGenerator;

public
class GeneratorView extends ModuleView {
public GeneratorView() {
	}
public SoundGenerator getGenerator() {
	return (SoundGenerator)getModule();
	}
public int getViewHeight() {
	return 30;
	}
public void refreshContent(Module Value) {
	super.refreshContent(Value);
	}
}
