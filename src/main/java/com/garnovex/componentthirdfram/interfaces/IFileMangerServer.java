/*
 * Base service that returns int IDs for file selection, field ordering, import and export screens,
 * plus drawable and image IDs chosen by an int selection state.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface IFileMangerServer extends IBaseService {
    int getFileSelectAdapterViewID();

    int getDragHorizontalAdapterViewID();

    int getFileSelectViewViewID();

    int getModifyFiledOrderDialogViewID();

    int getDataFileImportActivityViewID();

    int getDrawableID(int isSelect);

    int getImageID(int isSelect);

    int getCodeExportActivityViewID();

    int getDataExportActivityViewID();

}
