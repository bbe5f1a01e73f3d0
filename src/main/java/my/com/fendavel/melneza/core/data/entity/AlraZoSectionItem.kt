package my.com.fendavel.melneza.core.data.entity

/**
 * A row of the account (AlraZo) list: a package, the HD infographic or the entitled promotion,
 * told apart by its item type.
 */
typealias AlraZoSectionItem = app.model.ItemTypeProvider
