/*
 * Generator view whose content is a single SegmentFunctionView filling the panel, refreshed from
 * the SegmentGenerator's function after the superclass refresh.
 */
package hpkc.commonview;

import hpkc.common.Generator;
import hpkc.common.SegmentFunction;
import hpkc.common.SegmentGenerator;

import java.awt.Rectangle;

public class SegmentGeneratorView extends GeneratorContentView
{
    private SegmentFunctionView vSegmentFunctionView;

    public void createContent(StructureParameterView parent)
    {
        super.createContent(parent);

        vSegmentFunctionView=new SegmentFunctionView();
        // The child is sized from this panel's bounds as they stand after super.createContent.
        Rectangle cb=this.getBounds();
        vSegmentFunctionView.setBounds(0,0,cb.width,cb.height);
        vSegmentFunctionView.createContent();
        this.add(vSegmentFunctionView);
    }

    public void refreshContent(Generator generator)
    {
        super.refreshContent(generator);
        this.lock();

        // Throws ClassCastException unless the generator is a SegmentGenerator.
        SegmentFunction sf=((SegmentGenerator) generator).getValue();
        vSegmentFunctionView.refreshContent(sf);

        this.unLock();
    }
}
