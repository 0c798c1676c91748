/*
 * Moves one structure to a new start time. refreshContent binds the structure and its index, and
 * textChanged enables Apply only while the typed time parses and lies before the structure's end
 * time. Apply then moves the structure and asks the composition view to show that structure again.
 */
package hpkc.commonview;

import hpkc.common.Structure;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class StructureToolPanel extends CompositePanel {

	private JTextField vNewTime;

	private JButton vApply;

	private CompositionView fCompositionView;

	private Structure fStructure;

	private int fStructureIndex;


	public StructureToolPanel(CompositionView view)  {
		super();
		fCompositionView=view;
	}

	public void createContent(){

		vNewTime=createTextField2(  10, 10, 100, 20, null, 100, "new start time");

		vApply=createTextButton( 250, 10, 70, 20, "Apply"); 

 
	}

	public void performCommand(JComponent component)
	{
		if ( component == vApply )
		{
			// The text is parsed again here, so this relies on textChanged having disabled Apply
			// for text that does not parse.
			fStructure.moveToNewTime(Double.valueOf(vNewTime.getText()));
			fCompositionView.switchToStructureView(fStructureIndex);
			return;
		}
	}

	public void refreshContent(Structure structure,int structureIndex){
		lock();
		fStructure=structure;
		fStructureIndex=structureIndex;
		unLock();
	}

	public void textChanged(JTextField vCurrentTextField,  DocumentEvent event)	{
		if ( vCurrentTextField == vNewTime)	{
			try	{
				double start =checkDoubleValue(vNewTime);
				// With an end time of 20, typing "12" enables Apply, while "25" turns the text red
				// and disables it.
				if ( start < fStructure.getEndTime())
					vApply.setEnabled(true);
				else {
					vNewTime.setForeground(Color.red);
					vApply.setEnabled(false);
				}
			}
			catch (NumberFormatException e)	{
				vApply.setEnabled(false);
			}
			return;
		}
	}
}
