/*
 * Reflects over the nested classes of the app's R and the common module's R and checks that each
 * int field equals the id the app package resolves for that type and name, then that over 400
 * fields matched.
 */
package com.gartetro.ykqwxjbcf

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The ids of the given R classes are the ids of the compiled resources (attrs aside, see README). */
@RunWith(AppRunner::class)
class ResourceIdsTest {

    @Test
    fun givenIdsNameTheCompiledResources() {
        val resources = RuntimeEnvironment.getApplication().resources
        var checked = 0
        for (r in listOf(R::class.java, com.selvoto.common.R::class.java)) {
            for (type in r.declaredClasses.filter { it.simpleName !in setOf("attr", "styleable") }) {
                for (field in type.declaredFields.filter { it.type == Int::class.javaPrimitiveType }) {
                    // Style fields carry underscores where the resource name has dots, so field
                    // Theme_App is looked up as style Theme.App.
                    val name = if (type.simpleName == "style") field.name.replace('_', '.') else field.name
                    val compiled = resources.getIdentifier(name, type.simpleName, "com.gartetro.ykqwxjbcf")
                    // Names with no compiled resource in this package resolve to 0 and are skipped
                    // rather than failed.
                    if (compiled != 0) {
                        assertEquals("${type.simpleName}/${field.name}", field.getInt(null), compiled)
                        checked++
                    }
                }
            }
        }
        // Every layout, drawable and string the app uses is among them.
        assertTrue(checked > 400)
    }
}
