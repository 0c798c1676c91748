/*
 * Shows an up and a down image button centred in the panel. Each click is forwarded to the given
 * ComposerAnalogSequenceView's performUp or performDown, passing this panel so the listener can
 * tell which one was used.
 */
package hpkc.composer;

import hpkc.commonview.CompositePanel;

import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;

public class UpDownView extends CompositePanel
{
  private JButton								vUp;
	private JButton								vDown;
  private ComposerAnalogSequenceView vListener;

  /**
   * Reads the bounds, so setBounds must come first; in a 30x60 panel the buttons land at (6,12)
   * and (6,30).
   */
  public void createContent(ComposerAnalogSequenceView pListener) 
  {
		setOpaque(false);
		vListener = pListener;
		Rectangle lBounds = getBounds();
  	vUp = createImageButton((lBounds.width - 18) / 2, (lBounds.height - 36) / 2, "images/up", null);
		vDown = createImageButton((lBounds.width - 18) / 2, (lBounds.height - 36) / 2 + 18, "images/down", null);
  	unLock();
 	}
  
  public void performCommand(JComponent pObject)
  {
  	if (pObject == vUp)
  	{
  		vListener.performUp(this);
  		return;
  	}
  	if (pObject == vDown)
  	{
  		vListener.performDown(this);
  		return;
  	}
  }
  
  public void setEnabledDown(boolean pEnable)
  {
		vDown.setEnabled(pEnable);
	}

  public void setEnabledUp(boolean pEnable)
  {
		vUp.setEnabled(pEnable);
	}

}
