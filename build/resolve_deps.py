#!/usr/bin/env python3
"""Resolves the Android dependency graph the way Gradle does (Gradle module metadata first,
highest version wins, one version per module) and prints the flat list that android-deps/pom.xml
names with *:* exclusions. Usage: resolve_deps.py roots.txt > flat.txt (g:a:v per line)."""
import json, os, re, sys, urllib.request, xml.etree.ElementTree as ET
from functools import lru_cache

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.cache/resolve_deps")
EXCLUDED_GROUPS = ("com.android.support", "android.arch.core", "android.arch.lifecycle")
NS = "{http://maven.apache.org/POM/4.0.0}"


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, "rb").read() or None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    try:
        data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
    except Exception:
        data = b""
    open(local, "wb").write(data)
    return data or None


def base(g, a, v):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)]


@lru_cache(None)
def pom(g, a, v):
    data = fetch(base(g, a, v) + ".pom")
    if not data:
        return None
    root = ET.fromstring(data)
    props, mgmt = {}, {}
    par = root.find(NS + "parent")
    if par is not None:
        pg, pa, pv = (par.findtext(NS + t) for t in ("groupId", "artifactId", "version"))
        pp = pom(pg, pa, pv)
        if pp:
            props.update(pp["props"]); mgmt.update(pp["mgmt"])
    gid = root.findtext(NS + "groupId") or (par.findtext(NS + "groupId") if par is not None else g)
    ver = root.findtext(NS + "version") or (par.findtext(NS + "version") if par is not None else v)
    props.update({"project.groupId": gid, "project.version": ver, "pom.version": ver, "version": ver})
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    def sub(s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
            if s2 == s: break
            s = s2
        return s
    dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    if dm is not None:
        for d in dm:
            dg, da, dv = (sub(d.findtext(NS + t)) for t in ("groupId", "artifactId", "version"))
            if d.findtext(NS + "scope") == "import":
                bp = pom(dg, da, dv)
                if bp: mgmt.update(bp["mgmt"])
            else:
                mgmt[(dg, da)] = dv
    deps = []
    ds = root.find(NS + "dependencies")
    if ds is not None:
        for d in ds:
            if d.findtext(NS + "optional") == "true": continue
            if (d.findtext(NS + "scope") or "compile") not in ("compile", "runtime"): continue
            dg, da = sub(d.findtext(NS + "groupId")), sub(d.findtext(NS + "artifactId"))
            dv = sub(d.findtext(NS + "version")) or mgmt.get((dg, da), "")
            deps.append((dg, da, dv))
    return {"props": props, "mgmt": mgmt, "deps": deps, "packaging": sub(root.findtext(NS + "packaging") or "jar")}


def clean(v):
    m = re.match(r"^[\[(]([^,\])]*)", v or "")
    return m.group(1) if m else v


@lru_cache(None)
def node(g, a, v):
    """(deps, packaging or None if nothing to put on a class path, redirect)."""
    data = fetch(base(g, a, v) + ".module")
    if data:
        mod = json.loads(data)
        variants = mod.get("variants", [])
        def score(var):
            at = var.get("attributes", {})
            if at.get("org.gradle.usage") not in ("java-runtime", "kotlin-runtime"): return -1
            if at.get("org.gradle.category", "library") != "library": return -1
            if at.get("org.gradle.docstype"): return -1
            p = at.get("org.jetbrains.kotlin.platform.type")
            s = {"androidJvm": 3, "jvm": 2, None: 1}.get(p, -1)
            if at.get("org.jetbrains.kotlin.native.target") or p in ("js", "wasm", "native", "common"): return -1
            if "debug" in var.get("name", "").lower() and "release" not in var.get("name", "").lower(): s -= 0.5
            return s
        best = max(variants, key=score, default=None)
        if best is not None and score(best) >= 0:
            if "available-at" in best:
                r = best["available-at"]
                return [], None, (r["group"], r["module"], r["version"])
            deps = []
            for d in best.get("dependencies", []):
                ver = d.get("version", {})
                dv = ver.get("strictly") or ver.get("requires") or ver.get("prefers") or ""
                if d.get("attributes", {}).get("org.gradle.category") == "platform": continue
                deps.append((d["group"], d["module"], clean(dv)))
            files = [f["name"] for f in best.get("files", [])]
            pk = "aar" if any(f.endswith(".aar") for f in files) else ("jar" if files else None)
            return deps, pk, None
    p = pom(g, a, v)
    if p is None:
        sys.stderr.write(f"missing: {g}:{a}:{v}\n")
        return [], None, None
    pk = p["packaging"]
    if pk == "bundle": pk = "jar"
    if pk == "pom": pk = None
    return [(dg, da, clean(dv)) for dg, da, dv in p["deps"] if dv], pk, None


def resolve(roots):
    chosen = {}
    changed = True
    while changed:
        changed = False
        seen, stack, want = set(), list(roots), {}
        # collect the highest requested version of each module from the current graph
        while stack:
            g, a, v = stack.pop()
            key = (g, a)
            v = chosen.get(key, v)
            if (g, a, v) in seen: continue
            seen.add((g, a, v))
            deps, pk, red = node(g, a, v)
            if red:
                stack.append(red)
                cur = want.get(red[:2])
                if cur is None or vkey(red[2]) > vkey(cur): want[red[:2]] = red[2]
            for d in deps:
                if not d[2] or d[0] in EXCLUDED_GROUPS: continue
                cur = want.get(d[:2])
                if cur is None or vkey(d[2]) > vkey(cur): want[d[:2]] = d[2]
                stack.append(d)
        for r in roots:
            want[r[:2]] = r[2] if r[:2] not in want or vkey(r[2]) >= vkey(want[r[:2]]) else want[r[:2]]
        for k, v in want.items():
            if chosen.get(k) is None or vkey(v) > vkey(chosen[k]):
                chosen[k] = v; changed = True
    out = []
    for (g, a), v in sorted(chosen.items()):
        deps, pk, red = node(g, a, v)
        if pk:
            if not fetch(base(g, a, v) + "." + pk):
                sys.stderr.write(f"no {pk} file: {g}:{a}:{v}\n")
            out.append(f"{g}:{a}:{v}:{pk}")
    return out


if __name__ == "__main__":
    roots = [tuple(l.split()[0].split(":")) for l in open(sys.argv[1]) if l.strip() and not l.startswith("#")]
    print("\n".join(resolve(roots)))
