/*
 * Declares nullable setters for vehicle model, colour, sticker and matricula.
 */
package com.peltatia.features.profile.publicprofile.delegates

interface IPublicProfileVehicleData {
    fun setModel(model : String?)
    fun setColor(color : String?)
    fun setSticker(sticker : String?)
    fun setMatricula(matricula : String?)
}
