/*
 * Model for the child-binding contract; it gets a UserDataSource by injection but defines no
 * request methods of its own.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.mvp.contract.BindChildAccountContract

import javax.inject.Inject

class BindChildAccountSource @Inject constructor(
    private val userDataSource: UserDataSource
) : BaseModel(), BindChildAccountContract.Model {

}
