/*
 * Writes up to eight effect buses into the zak audio space, one zawm line per bus. A bus gets a
 * line only if it is wired and feeds a global effect with at least one holder switched on;
 * otherwise it produces no line.
 */
package hpkc.modularsynthe;

import hpkc.common.EffectHolder;
import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

public class EffectMixer extends InputOutput {
	public static final transient String[] kIn = new String[]{
		"bus 1",
		"bus 2",
		"bus 3",
		"bus 4",
		"bus 5",
		"bus 6",
		"bus 7",
		"bus 8"};
	public static final transient String[] kLevel = new String[]{
		"level 1",
		"level 2",
		"level 3",
		"level 4",
		"level 5",
		"level 6",
		"level 7",
		"level 8"};

	public void generate(
		PrintWriter pF,
		boolean inSaveMode,
		Orchestra pOrchestra)
		throws IOException {
		ConnectorIn in;
		ConnectorIn level;		
		loop: for (int i=0; i<8; i++){
			in = getConnectorIn(kIn[i]);
			// An unwired bus is skipped before the orchestra is queried.
			if (in.getConnectorOut() == null) continue loop;
			// check if the bus is used or not.
			EffectHolder h;
			Enumeration e = pOrchestra.getGlobalEffect(i).getEffectHolders().elements();
			boolean used = false;
			while (e.hasMoreElements()){
				h = (EffectHolder)e.nextElement();
				if (h.getOn()) {
					used = true;
					break;
				}
			};
			if (!used) continue loop;
			level = getConnectorIn(kLevel[i]);
			// Each bus gets its own block of 12 zak indices: bus index 0 writes to 0, and bus
			// index 2 writes to 24.
			pF.println("zawm "+in.toString()+" * "+level+", "+(i*12));
		};
	}
		
	public String getName() {
		return "Effect output Mixer";
	}
	
	public int getWidthView() {
		return 130;
	}

	public void handleRegisterConnectors() {
		for (int i=0; i<8; i++){
			addConnectorIn(new BaseDataConnectorIn(kLevel[i],1));
			addConnectorIn(new AudioConnectorIn(kIn[i]));
		}
	}
	
	/**
	 * Reports only whether the bus at pIndex is wired, without the effect-holder check that
	 * generate performs. pIndex must be 0 to 7.
	 */
	public boolean useGlobalEffect(int pIndex){
		ConnectorIn in = getConnectorIn(kIn[pIndex]);
		if (in == null || in.getConnectorOut() == null) return false;
		return true;
	}
}
