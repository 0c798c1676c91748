/*
 * Base for score-derived modules. Each has a 16-high view without a title, its connectors start at
 * the top, and okToGenerate always returns true.
 */
package hpkc.modularsynthe;

public class ScoreModule extends ModularModule {

    public int getFirstYViewForConnectors() {
        return 0;
    }

    public int getHeigthView() {
        return 16;
    }

    public boolean hasTitle() {
        return false;
    }

    public boolean okToGenerate() {
        return true;
    }
}
