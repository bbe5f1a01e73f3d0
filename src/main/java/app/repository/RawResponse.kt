package app.repository

/**
 * A response envelope of any content; the mappers cast its response to what they expect.
 */
typealias BaseResponse = my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse<*>
