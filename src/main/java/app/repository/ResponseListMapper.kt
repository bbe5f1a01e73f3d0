package app.repository

import offers.mapper.PackageMapper

/**
 * A new PackageMapper is built on every call, and the result is typed Any?, so callers must cast
 * it.
 */
object ResponseListMapper : (BaseResponse) -> Any? {
    override fun invoke(response: BaseResponse): Any? = PackageMapper().map(response.response)
}
