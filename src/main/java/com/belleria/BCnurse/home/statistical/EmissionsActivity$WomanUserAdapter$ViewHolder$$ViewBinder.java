/*
 * Binds one list row's photo, name and type views onto a WomanUserAdapter.ViewHolder, and nulls
 * them again in unbind. The holder's constructor triggers the binding with the inflated row as
 * source, so each id must exist in the row layout.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class EmissionsActivity$WomanUserAdapter$ViewHolder$$ViewBinder<T extends EmissionsActivity.WomanUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These fields are set once per inflated row, and the adapter reuses them whenever that
        // row is recycled.
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    }

    @Override
    public void unbind(T target) {
        target.ivPhoto = null;
        target.tvName = null;
        target.tvType = null;
    }
}
