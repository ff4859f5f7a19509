/*
 * Checks small runtime helpers under Robolectric: enum entry lists, class, function and
 * type-parameter references, copying a collection into an array, the array iterator, inline-class
 * type resolution, disposal of pooling listeners across a view tree, and completion of work
 * futures. Each test builds its own inputs, so no test depends on another. The three
 * type-resolution tests share the fake Types context, which answers every type-system query from
 * two maps keyed by type name. The pooling test uses the listen helper, which puts a holder with
 * two logging listeners on a view's tag so that disposal can be read back from a shared log.
 */
package hu.hd.awmn

import android.widget.FrameLayout
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import app.enumentries.enumEntries
import app.pooling.PoolingContainerListener
import app.pooling.PoolingContainerListenerHolder
import app.pooling.disposeChildren
import app.pooling.disposeDescendants
import app.support.ClassReference
import app.support.FunctionReference
import app.support.TypeParameterReference
import app.support.toArray
import app.work.setFutureFailed
import app.work.setFutureRetry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import types.KotlinTypeMarker
import types.SimpleType
import types.TypeConstructorMarker
import types.TypeSystemContext
import types.UnderlyingProperty
import types.resolveUnderlyingType
import kotlin.reflect.KType
import kotlin.reflect.KVariance

@RunWith(RobolectricTestRunner::class)
class KotlinInternalsTest {
    @Test
    fun enumEntriesListsTheConstantsInOrder() {
        val entries = enumEntries(Thread.State.values())
        assertEquals(Thread.State.values().toList(), entries)
        // Thread.State declares NEW, RUNNABLE, BLOCKED and so on, so the single BLOCKED sits at
        // index 2.
        assertEquals(2, entries.lastIndexOf(Thread.State.BLOCKED))
        // The wrapped array holds only NEW, so RUNNABLE must not be found.
        assertFalse(Thread.State.RUNNABLE in enumEntries(arrayOf(Thread.State.NEW)))
        // Index size is one past the last valid index, so it must throw rather than return a
        // value.
        assertThrows(IndexOutOfBoundsException::class.java) { entries[entries.size] }
    }

    @Test
    fun classReferencesEqualByClassAlone() {
        val a = ClassReference(String::class.java, "one")
        val b = ClassReference(String::class.java, "two")
        // Equality and hash code depend on the Class alone; the second constructor argument plays
        // no part in either.
        assertTrue(a == b && a.hashCode() == b.hashCode())
        assertNotEquals(a, ClassReference(Int::class.java, "one"))
        assertEquals("class java.lang.String (Kotlin reflection is not available)", a.toString())
    }

    @Test
    fun functionAndTypeParameterReferencesRenderAsKotlinDoes() {
        // The anonymous object is both a FunctionReference of arity 2 and an (Int, Int) -> Int
        // function, so its text names Function2 with Int boxed to java.lang.Integer for both
        // parameters and the result.
        val add = object : FunctionReference<Int>(2), (Int, Int) -> Int {
            override fun invoke(a: Int, b: Int) = a + b
        }
        assertEquals(2, add.arity)
        assertEquals("Function2<java.lang.Integer, java.lang.Integer, java.lang.Integer>", add.toString())
        // The local factory builds a parameter named T with the given variance; render puts "in "
        // or "out " before the name and nothing for invariant.
        fun parameter(v: KVariance) = object : TypeParameterReference() {
            override val name = "T"
            override val upperBounds = emptyList<KType>()
            override val variance = v
            override val isReified = false
        }
        assertEquals(listOf("in T", "out T", "T"), listOf(KVariance.IN, KVariance.OUT, KVariance.INVARIANT)
            .map { TypeParameterReference.render(parameter(it)) })
    }

    /** Reports [size] but iterates [items], as a collection changed while being copied. */
    private class Drifting(override val size: Int, val items: List<String>) : AbstractCollection<String>() {
        /**
         * The iterator ignores the reported size on purpose.
         */
        override fun iterator() = items.iterator()
    }

    @Test
    fun toArrayCopiesWhatTheIteratorYields() {
        // A reported size of 1 with three items still yields three elements, and a size of 3 with
        // one item yields one, so the result follows the iterator.
        assertArrayEquals(arrayOf<Any?>("a", "b", "c"), toArray(Drifting(1, listOf("a", "b", "c"))))
        assertArrayEquals(arrayOf<Any?>("a"), toArray(Drifting(3, listOf("a"))))
        val roomy = arrayOf<String?>("x", "x", "x", "x")
        // The four-slot array has room for two elements, so it is filled in place and returned
        // itself.
        assertSame(roomy, toArray(listOf("a", "b"), roomy))
        // The slot right after the last element is set to null, and the slot after that keeps its
        // old "x".
        assertArrayEquals(arrayOf("a", "b", null, "x"), roomy)
        // A one-slot array is too small for two elements, so a new array is allocated.
        val grown = toArray(listOf("a", "b"), arrayOfNulls<String>(1))
        // The new array keeps the String component type of the array passed in, not Object.
        assertEquals(String::class.java, grown.javaClass.componentType)
        assertArrayEquals(arrayOf("a", "b"), grown)
    }

    @Test
    fun arrayIteratorEndsWithNoSuchElement() {
        // The iterator is built through reflection: its only declared constructor is made
        // accessible and given a one-element array.
        val iterator = Class.forName("app.support.ArrayIterator").declaredConstructors.single()
            .apply { isAccessible = true }.newInstance(arrayOf("a")) as Iterator<*>
        assertEquals("a", iterator.next())
        assertThrows(NoSuchElementException::class.java) { iterator.next() }
    }

    /** A type named [name]; [marked] makes it T?. */
    private data class T(val name: String, val marked: Boolean = false) : SimpleType
    /**
     * A constructor is keyed only by name, so T("X") and T("X", marked = true) share one.
     */
    private data class C(val name: String) : TypeConstructorMarker
    private data class P(val type: T) : UnderlyingProperty

    /** Inline classes wrap the type in [wraps] through a property, or in [substituted] without one. */
    private class Types(val wraps: Map<String, T>, val substituted: Map<String, T?> = emptyMap()) : TypeSystemContext {
        override fun typeConstructor(type: KotlinTypeMarker) = C((type as T).name)
        /**
         * Only names in wraps have an underlying property; names only in substituted must be
         * resolved through getSubstitutedUnderlyingType.
         */
        override fun getUnderlyingProperty(constructor: TypeConstructorMarker) = wraps[(constructor as C).name]?.let(::P)
        override fun getUnderlyingType(property: UnderlyingProperty) = (property as P).type
        /**
         * A name counts as inline if it is in either map.
         */
        override fun isInlineClass(constructor: TypeConstructorMarker) = (constructor as C).name.let { it in wraps || it in substituted }
        override fun isMarkedNullable(type: SimpleType) = (type as T).marked
        override fun isNullableType(type: KotlinTypeMarker) = (type as T).marked
        override fun isNullableWrapper(type: KotlinTypeMarker) = (type as T).marked
        override fun makeNullable(type: KotlinTypeMarker) = (type as T).copy(marked = true)
        override fun getSubstitutedUnderlyingType(type: KotlinTypeMarker) = substituted[(type as T).name]
    }

    @Test
    fun underlyingTypeResolvesThroughNestedInlineClasses() {
        val types = Types(mapOf("Meter" to T("Length"), "Length" to T("Int")))
        // Meter leads to Length, and Length leads to Int, so two steps give Int.
        assertEquals(T("Int"), types.resolveUnderlyingType(T("Meter")))
        // String is in neither map and is not inline, so it comes back unchanged.
        assertEquals(T("String"), types.resolveUnderlyingType(T("String")))
    }

    @Test
    fun underlyingTypeOfACycleOrAMissingUnderlyingTypeIsNull() {
        // A wraps B and B wraps A; resolution gives null instead of looping forever.
        assertNull(Types(mapOf("A" to T("B"), "B" to T("A"))).resolveUnderlyingType(T("A")))
        // Box is inline only through substituted, and its substituted type is null, so there is no
        // underlying type to return.
        assertNull(Types(emptyMap(), mapOf("Box" to null)).resolveUnderlyingType(T("Box")))
    }

    @Test
    fun underlyingTypeKeepsTheNullabilityOfTheInlineType() {
        val types = Types(mapOf("Meter" to T("Int"), "Name" to T("Text"), "Text" to T("String", marked = true)),
            mapOf("Box" to T("Int"), "Opt" to T("Int", marked = true)))
        // Meter? wraps a non-null Int, so the result is made nullable: Int?.
        assertEquals(T("Int", marked = true), types.resolveUnderlyingType(T("Meter", marked = true)))
        // Name? leads to Text, but the next step would land on the nullable String?, so expansion
        // stops at Text and the result is Text?.
        assertEquals(T("Text", marked = true), types.resolveUnderlyingType(T("Name", marked = true)))
        assertEquals(T("Int", marked = true), types.resolveUnderlyingType(T("Box", marked = true)))
        // The substituted type of Opt is already the nullable Int?, so Opt? is kept as it is.
        assertEquals(T("Opt", marked = true), types.resolveUnderlyingType(T("Opt", marked = true)))
        // Without a marker on the inline type, no nullability is added.
        assertEquals(T("Int"), types.resolveUnderlyingType(T("Box")))
    }

    /**
     * Adds two listeners that log "<name> 1" and "<name> 2" to the holder's private listeners
     * list, then stores the holder on the view.
     */
    @Suppress("UNCHECKED_CAST")
    private fun FrameLayout.listen(name: String, log: MutableList<String>) = PoolingContainerListenerHolder().also { holder ->
        // The holder offers no way in to its list.
        (PoolingContainerListenerHolder::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .get(holder) as MutableList<PoolingContainerListener>).addAll(listOf(
                PoolingContainerListener { log += "$name 1" }, PoolingContainerListener { log += "$name 2" }))
        // The disposal helpers find each view's holder under this tag key.
        setTag(R.id.poolingContainerKey, holder)
    }

    @Test
    fun poolingDisposesChildrenOrTheWholeSubtreeThroughTheirHolders() {
        val context = RuntimeEnvironment.getApplication()
        val log = mutableListOf<String>()
        val root = FrameLayout(context).apply { listen("root", log) }
        val child = FrameLayout(context).apply { listen("child", log); root.addView(this) }
        FrameLayout(context).apply { listen("grandchild", log); child.addView(this) }
        // Only the direct child is disposed; the root and the grandchild stay untouched.
        root.disposeChildren()
        // Listeners run in the reverse of the order they were added, so 2 comes before 1.
        assertEquals(listOf("child 2", "child 1"), log)
        log.clear()
        root.disposeDescendants()
        // disposeDescendants includes the root itself and then each level below it.
        assertEquals(listOf("root 2", "root 1", "child 2", "child 1", "grandchild 2", "grandchild 1"), log)
    }

    @Test
    fun workStateHelpersCompleteTheFutureOnce() {
        val running = SettableFuture.create<ListenableWorker.Result>()
        // The first completion wins and returns true; the later failure returns false and leaves
        // the result as retry.
        assertTrue(setFutureRetry(running))
        assertFalse(setFutureFailed(running))
        assertEquals(ListenableWorker.Result.retry(), running.get())
        val finished = SettableFuture.create<ListenableWorker.Result>()
        assertTrue(setFutureFailed(finished))
        assertEquals(ListenableWorker.Result.failure(), finished.get())
    }
}
