/*
 * Starts the loan details screen and checks that the first view inside the first child of the
 * content frame is a visible title reading "贷款详情", so the check depends on that title being the
 * layout's first leaf.
 */
package com.valvotra.shandianjizhanggj.activity.homepage;

import android.view.ViewGroup;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The loan details screen opens with its layout. */
public class LoanDetailsActivityTest extends AppTest {
    @Test
    public void opensWithItsLayout() {
        LoanDetailsActivity a = start(LoanDetailsActivity.class);
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        TextView title = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(title.isShown());
        assertEquals("贷款详情", title.getText().toString());
    }
}
