package cn.alvodex.android.commons.mvp

/**
 * @Desc Default Model
 */
class DefaultDataSource : BaseModel(), DefaultContract.Model {


}
