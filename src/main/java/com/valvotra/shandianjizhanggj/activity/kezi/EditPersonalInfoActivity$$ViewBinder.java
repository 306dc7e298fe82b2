/*
 * Connects the views of EditPersonalInfoActivity's address form to its fields and sends clicks on
 * three of them to its click handler. Each view is found by id in the source that ButterKnife
 * passes, then cast to the field's type. Six form views follow the four shared title-bar views.
 * The back button, the region field and the save button get debounced listeners that all forward
 * to onViewClicked, which branches on the view id. unbind clears all ten fields.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvotra.shandianjizhanggj.R;

public class EditPersonalInfoActivity$$ViewBinder<T extends EditPersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail at bind time with the quoted description. A
        // layout change that drops this view therefore fails here, not later as a null field.
        view = finder.findRequiredView(source, R.id.myactionbar_back, "field 'myactionbarBack' and method 'onViewClicked'");
        target.myactionbarBack = finder.castView(view, R.id.myactionbar_back, "field 'myactionbarBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.myactionbar_titile, "field 'myactionbarTitile'");
        target.myactionbarTitile = finder.castView(view, R.id.myactionbar_titile, "field 'myactionbarTitile'");
        view = finder.findRequiredView(source, R.id.myactionbar_righttext, "field 'myactionbarRighttext'");
        target.myactionbarRighttext = finder.castView(view, R.id.myactionbar_righttext, "field 'myactionbarRighttext'");
        view = finder.findRequiredView(source, R.id.myactionall_top_linalyout, "field 'myactionallTopLinalyout'");
        target.myactionallTopLinalyout = finder.castView(view, R.id.myactionall_top_linalyout, "field 'myactionallTopLinalyout'");
        // The typed input fields are bound without listeners; edit3 and edit6 below get listeners
        // because they act as the picker trigger and the save button.
        view = finder.findRequiredView(source, R.id.add_per_address_edit1, "field 'addPerAddressEdit1'");
        target.addPerAddressEdit1 = finder.castView(view, R.id.add_per_address_edit1, "field 'addPerAddressEdit1'");
        view = finder.findRequiredView(source, R.id.add_per_address_edit2, "field 'addPerAddressEdit2'");
        target.addPerAddressEdit2 = finder.castView(view, R.id.add_per_address_edit2, "field 'addPerAddressEdit2'");
        // Tapping edit3 goes through onViewClicked to open the region picker instead of taking
        // typed text.
        view = finder.findRequiredView(source, R.id.add_per_address_edit3, "field 'addPerAddressEdit3' and method 'onViewClicked'");
        target.addPerAddressEdit3 = finder.castView(view, R.id.add_per_address_edit3, "field 'addPerAddressEdit3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_per_address_edit4, "field 'addPerAddressEdit4'");
        target.addPerAddressEdit4 = finder.castView(view, R.id.add_per_address_edit4, "field 'addPerAddressEdit4'");
        view = finder.findRequiredView(source, R.id.add_per_address_edit5, "field 'addPerAddressEdit5'");
        target.addPerAddressEdit5 = finder.castView(view, R.id.add_per_address_edit5, "field 'addPerAddressEdit5'");
        // edit6 is the save button; the debounce keeps a fast double tap from running validation
        // and the save twice.
        view = finder.findRequiredView(source, R.id.add_per_address_edit6, "field 'addPerAddressEdit6' and method 'onViewClicked'");
        target.addPerAddressEdit6 = finder.castView(view, R.id.add_per_address_edit6, "field 'addPerAddressEdit6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared here; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.myactionbarBack = null;
        target.myactionbarTitile = null;
        target.myactionbarRighttext = null;
        target.myactionallTopLinalyout = null;
        target.addPerAddressEdit1 = null;
        target.addPerAddressEdit2 = null;
        target.addPerAddressEdit3 = null;
        target.addPerAddressEdit4 = null;
        target.addPerAddressEdit5 = null;
        target.addPerAddressEdit6 = null;
    }
}
