package com.belleria.BCnurse.utils;

import com.belleria.BCnurse.bean.ContactsBean;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.FrozenBean;
import com.belleria.BCnurse.bean.PGDbean;
import com.belleria.BCnurse.bean.PairBean;
import com.belleria.BCnurse.bean.TrainingBean;

import java.util.ArrayList;

/**
 * Keyword filters for the searchable lists. Each method clears dest, then copies, in order, the
 * items of src whose shown texts contain keyword. An empty keyword copies every item. dest is
 * filled in place because the list adapters hold that list.
 */
public class FilterUtil {

    /**
     * Matches the nick name or the user name (rows show one of the two).
     */
    public static void seachContacts(ArrayList<ContactsBean> src, ArrayList<ContactsBean> dest, String keyword) {
        dest.clear();
        for (ContactsBean bean : src) {
            if (isEmpty(keyword)
                    || contains(bean.getNick_name(), keyword)
                    || contains(bean.getUser_name(), keyword)) {
                dest.add(bean);
            }
        }
    }

    /**
     * Matches the customer name or the type labels shown after "类型：".
     */
    public static void seachCustomer(ArrayList<CustomerBean> src, ArrayList<CustomerBean> dest, String keyword) {
        dest.clear();
        for (CustomerBean bean : src) {
            if (isEmpty(keyword)
                    || contains(bean.getUser_name(), keyword)
                    || (bean.getOperation_type() != null
                    && contains(StringUtil.getList(bean.getOperation_type()), keyword))) {
                dest.add(bean);
            }
        }
    }

    /**
     * Matches the date, the woman's name or the man's name.
     */
    public static void seachPGD(ArrayList<PGDbean> src, ArrayList<PGDbean> dest, String keyword) {
        dest.clear();
        for (PGDbean bean : src) {
            if (isEmpty(keyword)
                    || contains(bean.getTime(), keyword)
                    || contains(bean.getUser_woman_name(), keyword)
                    || contains(bean.getUser_man_name(), keyword)) {
                dest.add(bean);
            }
        }
    }

    /**
     * Matches the man, the woman, the matter, the operation time, and for ET the surrogate or for
     * OPU the donor, as the rows show them.
     */
    public static void seachPairBean(ArrayList<PairBean> src, ArrayList<PairBean> dest, String keyword) {
        dest.clear();
        for (PairBean bean : src) {
            if (isEmpty(keyword)
                    || contains(bean.getMan_name(), keyword)
                    || contains(bean.getWoman_name(), keyword)
                    || contains(bean.getMatter(), keyword)
                    || contains(bean.getOperation_time(), keyword)
                    || ("ET".equals(bean.getMatter()) && contains(bean.getDai_mom(), keyword))
                    || ("OPU".equals(bean.getMatter()) && contains(bean.getDonated_oocytes_content(), keyword))) {
                dest.add(bean);
            }
        }
    }

    /**
     * Matches the article title or its content.
     */
    public static void seachTrainingBean(ArrayList<TrainingBean> src, ArrayList<TrainingBean> dest, String keyword) {
        dest.clear();
        for (TrainingBean bean : src) {
            if (isEmpty(keyword)
                    || contains(bean.getArticle_name(), keyword)
                    || contains(bean.getArticle_content(), keyword)) {
                dest.add(bean);
            }
        }
    }

    /**
     * Matches the man's name, the woman's name or the date.
     */
    public static void seachFrozenBean(ArrayList<FrozenBean> src, ArrayList<FrozenBean> dest, String keyword) {
        dest.clear();
        for (FrozenBean bean : src) {
            if (isEmpty(keyword)
                    || contains(bean.getMan_name(), keyword)
                    || contains(bean.getWoman_name(), keyword)
                    || contains(bean.getTime(), keyword)) {
                dest.add(bean);
            }
        }
    }

    private static boolean isEmpty(String keyword) {
        return keyword == null || keyword.length() == 0;
    }

    /**
     * A null text (a key missing from the JSON) never matches.
     */
    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }
}
