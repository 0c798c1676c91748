/*
 * Generator that plays a sound file through a warping opcode, balances the result against its
 * companion signal and scales it by an amplitude input. Its inputs and parameters are registered
 * in handleRegisterConnectors and read back by name in generate.
 */
package hpkc.modularsynthe;

import hpkc.common.Orchestra;

import java.io.IOException;
import java.io.PrintWriter;

public class MonoSoundWarp extends Generator {
	public static final transient String kGen01      = "file";
	public static final transient String kBegin      = "begin";
	public static final transient String kWsize      = "w size";
	public static final transient String kAmp        = "amplitude";
	public static final transient String kWrand      = "w random";
	public static final transient String kOverlap    = "overlap";
	public static final transient String kFn2        = "fnw";
	public static final transient String kTimeMode   = "time mode";
	public static final transient String kTimeWarp   = "time warp";
	public static final transient String kResample   = "resample";

	public static final transient String kOut = "out";
public void generate(PrintWriter out, boolean playStereo, Orchestra orchestra) throws IOException {

	ConnectorOut c = getConnectorOut(kOut);

	ConnectorIn aPitch = getConnectorIn(kAmp);
	
	ConnectorIn nPitch1 = getConnectorIn(kTimeWarp);
	ConnectorIn nPitch2 = getConnectorIn(kResample);

	DataParameter gen01 = getDataParameter(kGen01);

	ConnectorIn begin = getConnectorIn(kBegin);

	ConnectorIn wsize   = getConnectorIn(kWsize);
	ConnectorIn wrand   = getConnectorIn(kWrand);
	ConnectorIn overlap = getConnectorIn(kOverlap);
	DataParameter fn2        = getDataParameter(kFn2);
	DataParameter timeMode   = getDataParameter(kTimeMode);


	// Argument order is time warp, resample, file, begin, window size, window random, overlap,
	// window function and time mode; both results carry the module id, so module 7 emits asndw7
	// and acmp7.
	out.println("asndw" + getId()+ sep +"acmp" + getId() +
			" sndwarp 1" +
			sep + nPitch1 +
			sep + nPitch2 +
			sep + gen01 +
			sep + begin +
			sep + wsize +
			sep + wrand +
			sep + overlap +
			sep + fn2 +
			sep + timeMode);
	// Balancing the warped signal against acmp gives a third id-suffixed variable, asndwb7 for
	// module 7.
	out.println("asndwb" + getId() + " balance asndw" + getId() + sep + "acmp" + getId());
	// Only this last line writes the output connector, scaling by the amplitude input.
	out.println( c.toString() +  " = asndwb" + getId()  + " * " + aPitch );
}
public String getName() {
	return "mono sound warp";
}
public int getWidthView() {
	return 500;
}
public void handleRegisterConnectors() {
	addConnectorOut(new AudioConnectorOut(kOut));
	addConnectorIn(new AmplitudeConnectorIn(kAmp, 1));
	addConnectorIn(new BaseDataConnectorIn(kTimeWarp, 1));
	addConnectorIn(new BaseDataConnectorIn(kResample, 1));
	addDataParameter(new DataGEN01(kGen01, "input file"));
	addConnectorIn(new IConnectorIn(kBegin, 0));
	addConnectorIn(new IConnectorIn(kWsize, 2000));
	addConnectorIn(new IConnectorIn(kWrand, 400));
	addConnectorIn(new IConnectorIn(kOverlap, 10));
	// The window function is fixed text rather than a connector, so it cannot be patched.
	addDataParameter(new DataFixedFunction(kFn2, "0 16384 9 .5 1 0"));

	// Two named items for the time mode; the opcode receives whatever string form this list gives.
	DataNumberList dt = new DataNumberList(kTimeMode);
	dt.addItem("time warp = scale");
	dt.addItem("time warp = pointer");
	addDataParameter(dt);
}
}
