package com.ralvelor.smartcity.features.main.fragment.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * An ethnic group of the account picker, read from the asset data/nation.json.
 */
public class NationModel implements IPickerViewData {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
