/*
 * Binds the views of one advice-list row to an AdviceAdapter.ViewHolder: a date text, a content
 * text, and nine image views split over three containers of three. The holder's constructor calls
 * ButterKnife.bind with the inflated row, which reaches bind here, so every id must exist in that
 * row layout.
 */
package com.belleria.BCnurse.home.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class CustomerDetailActivity$AdviceAdapter$ViewHolder$$ViewBinder<T extends CustomerDetailActivity.AdviceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if the row layout lacks the id or the view has the wrong type. The
   * adapter shows only as many of iv1 to iv9 as an advice has images, in that order. All nine must
   * still be bound, even for a row that uses none.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date_advice, "field 'tvDateAdvice'");
    target.tvDateAdvice = finder.castView(view, R.id.tv_date_advice, "field 'tvDateAdvice'");
    view = finder.findRequiredView(source, R.id.tv_content_advice, "field 'tvContentAdvice'");
    target.tvContentAdvice = finder.castView(view, R.id.tv_content_advice, "field 'tvContentAdvice'");
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.ll_ivtitlw_1, "field 'llIvtitlw1'");
    target.llIvtitlw1 = finder.castView(view, R.id.ll_ivtitlw_1, "field 'llIvtitlw1'");
    view = finder.findRequiredView(source, R.id.iv_4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.iv_4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.iv_5, "field 'iv5'");
    target.iv5 = finder.castView(view, R.id.iv_5, "field 'iv5'");
    view = finder.findRequiredView(source, R.id.iv_6, "field 'iv6'");
    target.iv6 = finder.castView(view, R.id.iv_6, "field 'iv6'");
    view = finder.findRequiredView(source, R.id.ll_ivtitlw_2, "field 'llIvtitlw2'");
    target.llIvtitlw2 = finder.castView(view, R.id.ll_ivtitlw_2, "field 'llIvtitlw2'");
    view = finder.findRequiredView(source, R.id.iv_7, "field 'iv7'");
    target.iv7 = finder.castView(view, R.id.iv_7, "field 'iv7'");
    view = finder.findRequiredView(source, R.id.iv_8, "field 'iv8'");
    target.iv8 = finder.castView(view, R.id.iv_8, "field 'iv8'");
    view = finder.findRequiredView(source, R.id.iv_9, "field 'iv9'");
    target.iv9 = finder.castView(view, R.id.iv_9, "field 'iv9'");
    view = finder.findRequiredView(source, R.id.ll_ivtitlw_3, "field 'llIvtitlw3'");
    target.llIvtitlw3 = finder.castView(view, R.id.ll_ivtitlw_3, "field 'llIvtitlw3'");
  }

  /**
   * Drops the references to all fourteen bound views, leaving every holder field null.
   */
  @Override public void unbind(T target) {
    target.tvDateAdvice = null;
    target.tvContentAdvice = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.llIvtitlw1 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.llIvtitlw2 = null;
    target.iv7 = null;
    target.iv8 = null;
    target.iv9 = null;
    target.llIvtitlw3 = null;
  }
}
