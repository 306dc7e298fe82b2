/*
 * Opens ProDetailsAcitivy and taps tags in its size_flow_layout2 FlowTagLayout. Each tap must
 * report a one-element list holding the tapped position, and only that child may stay selected.
 */
package com.valvotra.shandianjizhanggj.myview.frayout;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.kezi.ProDetailsAcitivy;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Tag selection in checked mode 1: one tag at a time, its position reported. */
public class FlowTagLayoutTest extends AppTest {
    @Test
    public void modeOneSelectsOneTagAndReportsIt() throws Exception {
        ProDetailsAcitivy activity = start(ProDetailsAcitivy.class);
        FlowTagLayout colours = (FlowTagLayout) activity.findViewById(R.id.size_flow_layout2);
        final List<List<Integer>> reported = new ArrayList<>();
        colours.setOnTagSelectListener((parent, selectedList) -> reported.add(selectedList));

        click(colours.getChildAt(0));
        click(colours.getChildAt(4));
        // Tapping the selected tag again still reports it and keeps it selected, so in this mode a
        // tap does not toggle a tag off.
        click(colours.getChildAt(4));
        assertEquals(Arrays.asList(Arrays.asList(0), Arrays.asList(4), Arrays.asList(4)), reported);
        // Every other child, including tag 0 picked first, must end up deselected.
        for (int i = 0; i < colours.getChildCount(); i++) {
            assertEquals(i == 4, colours.getChildAt(i).isSelected());
        }
    }
}
