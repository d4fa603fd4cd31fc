// Stand-in for Firestore's object mapping (com.google.firebase:firebase-firestore): toObject and
// writing of plain objects by the JavaBean rules. A property is named by its getter getX/isX,
// setter setX or public field (x), or by @PropertyName on any of them. Reading needs a no-argument
// constructor, then fills each field through its setter, else its public field, else the field
// behind a read-only property of the same name (Kotlin val).
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.AnnotatedElement
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

internal object CustomClassMapper {
    private class Bean(cls: Class<*>) {
        val getters = LinkedHashMap<String, Method>()
        val setters = HashMap<String, Method>()
        val fields = LinkedHashMap<String, Field>()
        val documentIds = HashMap<String, AnnotatedElement>()

        init {
            // No @Exclude check is made here, so every getter and public field counts as a
            // property, unlike Firestore's mapper, which skips excluded members.
            for (m in cls.methods) {
                if (Modifier.isStatic(m.modifiers) || m.declaringClass == Any::class.java) continue
                val n = m.name
                if (m.parameterCount == 0 && n.length > 3 && n.startsWith("get")) add(getters, m, n.substring(3))
                else if (m.parameterCount == 0 && n.length > 2 && n.startsWith("is") && m.returnType == Boolean::class.java) add(getters, m, n.substring(2))
                else if (m.parameterCount == 1 && n.length > 3 && n.startsWith("set")) add(setters, m, n.substring(3))
            }
            for (f in cls.fields) if (!Modifier.isStatic(f.modifiers) && !Modifier.isTransient(f.modifiers)) add(fields, f, f.name)
            var c: Class<*>? = cls
            while (c != null && c != Any::class.java) {
                for (f in c.declaredFields) {
                    if (Modifier.isStatic(f.modifiers)) continue
                    val n = name(f, f.name)
                    if (f.isAnnotationPresent(DocumentId::class.java)) documentIds[n] = f.also { it.isAccessible = true }
                    if (n in getters && n !in setters && n !in fields) fields[n] = f.also { it.isAccessible = true }
                }
                c = c.superclass
            }
            fields.values.forEach { it.isAccessible = true }
        }

        private fun <M : AnnotatedElement> add(into: MutableMap<String, M>, member: M, suffix: String) {
            val n = name(member, suffix.replaceFirstChar { it.lowercaseChar() })
            into[n] = member
            if (member.isAnnotationPresent(DocumentId::class.java)) documentIds[n] = member
        }

        private fun name(member: AnnotatedElement, plain: String) = member.getAnnotation(PropertyName::class.java)?.value ?: plain
    }

    private val beans = ConcurrentHashMap<Class<*>, Bean>()

    private fun bean(cls: Class<*>) = beans.getOrPut(cls) { Bean(cls) }

    fun <T> toObject(data: Map<String, Any?>, cls: Class<T>, id: String?): T {
        val bean = bean(cls)
        val obj = cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        for ((key, value) in data) {
            if (key in bean.documentIds) continue
            val setter = bean.setters[key]
            val field = bean.fields[key]
            // A key with no setter or field is dropped silently, while Firestore's mapper logs a
            // warning for it, or throws under @ThrowOnExtraProperties.
            val type = setter?.genericParameterTypes?.get(0) ?: field?.genericType ?: continue
            val converted = convert(value, type)
            if (converted == null && type is Class<*> && type.isPrimitive) continue
            if (setter != null) setter.invoke(obj, converted) else field!!.set(obj, converted)
        }
        if (id != null) for (n in bean.documentIds.keys) {
            val setter = bean.setters[n]
            if (setter != null) setter.invoke(obj, id) else ((bean.documentIds[n] as? Field) ?: bean.fields[n])?.set(obj, id)
        }
        return obj
    }

    @Suppress("UNCHECKED_CAST")
    private fun convert(value: Any?, type: Type): Any? {
        if (value == null) return null
        if (type is WildcardType) return convert(value, type.upperBounds[0])
        if (type is ParameterizedType) {
            val raw = type.rawType as Class<*>
            val args = type.actualTypeArguments
            return when {
                Collection::class.java.isAssignableFrom(raw) -> (value as List<*>).map { convert(it, args[0]) }
                Map::class.java.isAssignableFrom(raw) -> (value as Map<*, *>).entries.associate { it.key.toString() to convert(it.value, args[1]) }
                else -> convert(value, raw)
            }
        }
        if (type !is Class<*>) return value
        return when (type) {
            String::class.java -> value as String
            // toInt() silently wraps a value outside the 32-bit range, where Firestore's mapper
            // throws.
            Int::class.java, Int::class.javaObjectType -> (value as Number).toInt()
            Long::class.java, Long::class.javaObjectType -> (value as Number).toLong()
            Double::class.java, Double::class.javaObjectType -> (value as Number).toDouble()
            Float::class.java, Float::class.javaObjectType -> (value as Number).toFloat()
            Boolean::class.java, Boolean::class.javaObjectType -> value as Boolean
            Date::class.java -> (value as Timestamp).toDate()
            else -> when {
                // A String stored for an enum property ends in the exception below, while
                // Firestore's mapper converts it to the enum constant.
                type.isInstance(value) -> value
                value is Map<*, *> -> toObject(value as Map<String, Any?>, type, null)
                else -> throw RuntimeException("Could not convert a ${value.javaClass.name} to ${type.name}")
            }
        }
    }

    /** A value as Firestore stores it: Long, Double, Boolean, String, Timestamp, List, Map or null. */
    fun serialize(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Long, is Double, is Timestamp, is FieldValue -> value
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Float -> value.toDouble()
        is Date -> Timestamp(value)
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to serialize(it.value) }
        is Collection<*> -> value.map(::serialize)
        is Array<*> -> value.map(::serialize)
        else -> bean(value.javaClass).let { bean ->
            val map = LinkedHashMap<String, Any?>()
            for ((n, getter) in bean.getters) if (n !in bean.documentIds) map[n] = serialize(getter.invoke(value))
            for ((n, field) in bean.fields) if (n !in map && n !in bean.documentIds) map[n] = serialize(field.get(value))
            map
        }
    }
}
