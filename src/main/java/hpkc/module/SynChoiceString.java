/*
 * Choice whose text form is the selected name; for example, index 1 of choices a and b prints b.
 */
package hpkc.module;

public class SynChoiceString extends SynChoice {
 	public SynChoiceString() {
	};
    public SynChoiceString(
        String name,
        int value,
        int width,
		int listsize,
        int x) {
			
        super(name, value, width,listsize,x);
    }
    public String toString(){
    	return getNameAt(getIndex());
    }
    }
