package com.drareren.startechup.cplf2020.network.status

/**
 * The state a [com.drareren.startechup.cplf2020.network.api.Resource] is in.
 */
enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
