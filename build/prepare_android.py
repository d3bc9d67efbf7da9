#!/usr/bin/env python3
"""Android resources and library classes for the Maven build (no Android SDK here).

prepare_android.py ROOT OUT: unpacks each AAR copied to OUT/aars, rewrites its res so that Debian's
aapt (API 29 framework) accepts it, links ROOT/src/main/res over them into OUT/app-resources.ap_,
and writes OUT/aar-classes.jar (the AARs' classes) and OUT/r-classes.jar (egov.app.R and each
library's R, with the ids aapt linked)."""
import glob, hashlib, os, re, shutil, subprocess, sys, tempfile, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
EXTRA_FRAMEWORK_ATTRS = {"lStar": 0x01010647}  # newer than Debian's framework-res


def unpack(aar, dest):
    if os.path.isdir(dest):
        return
    tmp = dest + ".tmp"
    shutil.rmtree(tmp, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(tmp)
    fix_res(os.path.join(tmp, "res"))
    os.rename(tmp, dest)


def framework_attrs(out):
    cache = os.path.join(out, "framework-attrs.txt")
    if not os.path.exists(cache):
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        attrs = dict(re.findall(r"spec resource (0x[0-9a-f]+) android:attr/(\w+)", dump))
        with open(cache + ".tmp", "w") as f:
            f.writelines(f"{n} {i}\n" for i, n in attrs.items())
        os.rename(cache + ".tmp", cache)
    return {n: int(i, 16) for n, i in (l.split() for l in open(cache))}


KNOWN_ANDROID_ATTRS = None


def fix_res(res):
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        orig = text
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r"<declare-styleable.*?</declare-styleable>", fix_styleable, text, flags=re.S)
        else:
            text = text.replace('"@id/', '"@+id/')
        if text != orig:
            open(f, "w", encoding="utf-8").write(text)


def fix_styleable(m):
    seen = set()
    def attr(a):
        name = a.group(1)
        if name in seen:
            return ""
        seen.add(name)
        if name.startswith("android:"):
            if name[8:] not in KNOWN_ANDROID_ATTRS:
                return ""
            return f'<attr name="{name}"/>'
        return a.group(0)
    return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?/>', attr, m.group(0))


def merge_jars(jars, target):
    if os.path.exists(target) and os.path.exists(target + ".list") and open(target + ".list").read() == "\n".join(jars):
        return
    seen = set()
    with zipfile.ZipFile(target + ".tmp", "w", zipfile.ZIP_DEFLATED) as out:
        for j in jars:
            with zipfile.ZipFile(j) as z:
                for e in z.infolist():
                    if e.filename in seen or e.is_dir() or re.match(r"META-INF/.*\.(SF|RSA|DSA|EC)$", e.filename):
                        continue
                    seen.add(e.filename)
                    out.writestr(e, z.read(e))
    os.rename(target + ".tmp", target)
    open(target + ".list", "w").write("\n".join(jars))


def read_symbols(path):
    values, styleables = {}, {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, typ, name, value = parts
        if kind == "int" and typ == "styleable":
            styleables.setdefault(name, value.strip())
        elif kind == "int":
            values[(typ, name)] = int(value.strip(), 16)
    return values, styleables


def library_r(pkg, symbols_files, app_values, android_attrs):
    fields = {}
    arrays = {}
    for path in symbols_files:
        for line in open(path):
            parts = line.split(None, 3)
            if len(parts) < 4:
                continue
            kind, typ, name, value = parts
            if kind == "int[]":
                arrays.setdefault(name, [])
            elif (typ, name) in app_values:
                fields.setdefault(typ, {})[name] = app_values[(typ, name)]
        # A styleable whose int[] line is missing gets its array from its entries' common prefix
        # (an entry such as AppCompatTheme_android_windowIsFloating must not make an array of its own).
        declared = set(arrays)
        for line in open(path):
            parts = line.split(None, 3)
            if len(parts) == 4 and parts[0] == "int" and parts[1] == "styleable":
                if not any(parts[2].startswith(s + "_") for s in declared):
                    arrays.setdefault(parts[2].rsplit("_", 1)[0], [])
        for line in open(path):
            parts = line.split(None, 3)
            if len(parts) == 4 and parts[0] == "int" and parts[1] == "styleable":
                name, idx = parts[2], int(parts[3])
                for s in sorted(arrays, key=len, reverse=True):
                    if name.startswith(s + "_"):
                        attr = name[len(s) + 1:]
                        aid = android_attrs.get(attr[8:]) if attr.startswith("android_") else app_values.get(("attr", attr))
                        if aid is not None and (attr, aid) not in arrays[s]:
                            arrays[s].append((attr, aid))
                        break
    lines = [f"package {pkg};", "public final class R {"]
    for typ in sorted(fields):
        lines.append(f"  public static final class {typ} {{")
        lines += [f"    public static final int {n} = 0x{v:08x};" for n, v in sorted(fields[typ].items())]
        lines.append("  }")
    if arrays:
        lines.append("  public static final class styleable {")
        for s, attrs in sorted(arrays.items()):
            attrs = sorted(attrs, key=lambda a: a[1])
            lines.append(f"    public static final int[] {s} = {{ {', '.join(f'0x{a[1]:08x}' for a in attrs)} }};")
            lines += [f"    public static final int {s}_{a[0]} = {i};" for i, a in enumerate(attrs)]
        lines.append("  }")
    lines.append("}")
    return "\n".join(lines) + "\n"


def main():
    global KNOWN_ANDROID_ATTRS
    root, out = sys.argv[1], sys.argv[2]
    os.makedirs(out, exist_ok=True)
    KNOWN_ANDROID_ATTRS = framework_attrs(out)
    android_attrs = dict(EXTRA_FRAMEWORK_ATTRS, **KNOWN_ANDROID_ATTRS)
    aars = sorted(glob.glob(os.path.join(out, "aars", "*.aar")))
    libs = []
    for aar in aars:
        dest = os.path.join(out, "unpacked", os.path.basename(aar)[:-4])
        unpack(aar, dest)
        libs.append(dest)
    jars = []
    for lib in libs:
        jars += [j for j in [os.path.join(lib, "classes.jar")] + sorted(glob.glob(os.path.join(lib, "libs", "*.jar"))) if os.path.exists(j)]
    merge_jars(jars, os.path.join(out, "aar-classes.jar"))

    for stale in glob.glob(os.path.join(out, "r-*")):
        shutil.rmtree(stale, ignore_errors=True)
    gen = tempfile.mkdtemp(prefix="r-", dir=out)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src/main/AndroidManifest.xml"), "-S", os.path.join(root, "src/main/res")]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
    # The libraries' assets (e.g. libphonenumber's metadata) and the app's own (which win), merged.
    assets = os.path.join(out, "assets-merged")
    shutil.rmtree(assets, ignore_errors=True)
    for src in [os.path.join(lib, "assets") for lib in libs] + [os.path.join(root, "src/main/assets")]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "--min-sdk-version", "24", "--target-sdk-version", "35",
            "-J", os.path.join(gen, "java"), "--output-text-symbols", gen, "-F", os.path.join(out, "app-resources.ap_.tmp")]
    os.makedirs(os.path.join(gen, "java"))
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit("aapt failed")
    app_values, _ = read_symbols(os.path.join(gen, "R.txt"))
    by_pkg = {}
    for lib in libs:
        manifest, symbols = os.path.join(lib, "AndroidManifest.xml"), os.path.join(lib, "R.txt")
        if os.path.exists(manifest) and os.path.exists(symbols) and os.path.getsize(symbols):
            pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
            by_pkg.setdefault(pkg, []).append(symbols)
    for pkg, files in by_pkg.items():
        if pkg == "egov.app":
            continue
        d = os.path.join(gen, "java", *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w").write(library_r(pkg, files, app_values, android_attrs))
    sources = glob.glob(os.path.join(gen, "java", "**", "*.java"), recursive=True)
    classes = os.path.join(gen, "classes")
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "8", "-d", classes] + sources, capture_output=True, text=True)
    if r.returncode:
        sys.exit("javac of R failed:\n" + r.stderr[-5000:])
    with zipfile.ZipFile(os.path.join(out, "r-classes.jar.tmp"), "w") as z:
        for f in glob.glob(os.path.join(classes, "**", "*.class"), recursive=True):
            z.write(f, os.path.relpath(f, classes))
    os.replace(os.path.join(out, "app-resources.ap_.tmp"), os.path.join(out, "app-resources.ap_"))
    os.replace(os.path.join(out, "r-classes.jar.tmp"), os.path.join(out, "r-classes.jar"))
    shutil.copy(os.path.join(gen, "R.txt"), os.path.join(out, "R.txt"))
    shutil.rmtree(gen)


if __name__ == "__main__":
    main()
