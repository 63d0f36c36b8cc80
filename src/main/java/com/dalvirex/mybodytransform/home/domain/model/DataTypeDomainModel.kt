package com.dalvirex.mybodytransform.home.domain.model

/**
 * One entry of a category (see ItemTypeAdapter): options are the example images, code the entry
 * id, label its name, hint the entered value, unit the stored path and description the image
 * shown (a url, or a local file before upload).
 */
class DataTypeDomainModel() {
    @JvmField var options: List<String> = listOf()
    @JvmField var code: Int = 0
    @JvmField var label: String = ""
    @JvmField var hint: String = ""
    @JvmField var unit: String = ""
    @JvmField var description: String = ""

    constructor(exImagePaths: List<String>, typeId: Int, name: String, value: String, fullPath: String, path: String) : this() {
        options = exImagePaths
        this.code = typeId
        label = name
        hint = value
        description = fullPath
        this.unit = path
    }

    // The screens read the same values under these names.
    val typeId: Int get() = code
    val title: String get() = label
    var value: String
        get() = hint
        set(v) { hint = v }
    var imagePath: String
        get() = description
        set(v) { description = v }
    val images: List<String> get() = options
    val exImagePathList: List<String> get() = options
    val exImagePaths: List<String> get() = options
}
