/*
 * Renders each company entry as one row of the switch list: a label built from the auth type code
 * and the company name, a status text, a type icon, and a trailing marker whose meaning depends on
 * the mode. The owning screen sets selectedCorporationId and isUnbinding and then refreshes the
 * adapter, and convert reads both on every bind. Taps on iv_select are reported as child clicks.
 */
package com.ralvelor.smartcity.features.corporateauthentication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalComapnyResponseEntity;
import com.ralvelor.smartcity.R;

import java.util.List;

public class CorporationAdapter extends BaseQuickAdapter<LegalComapnyResponseEntity, BaseViewHolder> {

    /**
     * Compared with each item's id in normal mode; it must be set before rows bind, because
     * convert calls equals on it.
     */
    public String selectedCorporationId;
    /**
     * True in delete mode, where the trailing marker becomes a delete icon.
     */
    public boolean isUnbinding;

    public CorporationAdapter(List<LegalComapnyResponseEntity> data) {
        super(R.layout.item_switch_corporation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LegalComapnyResponseEntity item) {
        // Auth type codes other than "1", "2" and "3" leave the label empty, so the row reads "-"
        // followed by the company name.
        String type = "";
        if ("1".equals(item.getAuthType()))
            type = "法人";
        else if ("2".equals(item.getAuthType()))
            type = "经办人";
        else if ("3".equals(item.getAuthType()))
            type = "自然人";

        String status = "";
        if ("0".equals(item.getStatus())) {
            status = "未认证";
        } else if ("1".equals(item.getStatus())) {
            status = "审核通过";
        } else if ("2".equals(item.getStatus())) {
            status = "审核未通过";
        } else if ("3".equals(item.getStatus())) {
            status = "审核中";
        }

        // Status text is hidden for codes "0" and "1" and shown for every other code, with empty
        // text for unknown ones. Auth types "1" and "2" get the legal icon; every other type,
        // including "3", gets the natural icon.
        helper.setText(R.id.tv_user, type + "-" + item.getCompanyName())
                .setGone(R.id.tv_user_status, ("1".equals(item.getStatus()) || "0".equals(item.getStatus())) ? false : true)
                .setText(R.id.tv_user_status, status)
                .setImageResource(R.id.iv_user_type, ("1".equals(item.getAuthType()) || "2".equals(item.getAuthType())) ? R.drawable.ic_company_legal : R.drawable.ic_company_natural)
                .addOnClickListener(R.id.iv_select);

        if (isUnbinding()) {
            // The row with id "-1" never shows a delete icon, so it cannot be removed from here.
            if ("-1".equals(item.getId())) {
                helper.setVisible(R.id.iv_select, false);
            } else {
                helper.setVisible(R.id.iv_select, true)
                        .setImageResource(R.id.iv_select, R.drawable.ic_legal_delete);
            }
        } else {
            // Only the row whose id matches the selected id shows the marker; every other row
            // hides it.
            if (selectedCorporationId.equals(item.getId())) {
                helper.setVisible(R.id.iv_select, true)
                        .setImageResource(R.id.iv_select, R.drawable.ic_legal_normal);
            } else {
                helper.setVisible(R.id.iv_select, false);
            }
        }


    }

    public String getSelectedCorporationId() {
        return selectedCorporationId;
    }

    public void setSelectedCorporationId(String selectedCorporationId) {
        this.selectedCorporationId = selectedCorporationId;
    }

    public boolean isUnbinding() {
        return isUnbinding;
    }

    public void setUnbinding(boolean unbinding) {
        isUnbinding = unbinding;
    }
}
