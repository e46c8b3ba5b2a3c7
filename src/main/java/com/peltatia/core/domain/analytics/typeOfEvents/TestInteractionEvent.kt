/*
 * Test interaction whose params come from reflection, giving the map {dataTest=value}.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

class TestInteractionEvent(val dataTest: String): InteractionEvent(InteractionEventName.TEST) {
    /**
     * The reflection skips params itself, so this getter does not recurse.
     */
    override val params: Map<String, Any?> get() = getParamsToMap()
}
